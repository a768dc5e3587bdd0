/*
 * Package-private interface whose implementers hand out a LinkedBlockingQueue and a Thread, and
 * accept maps, booleans, c_2 and l_2 objects.
 */
package com.google.analytics.tracking.android;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

interface k_2
{
  void a();

  void a(c_2 paramC);

  void a(l_2 paramL);

  void a(Map paramMap);

  void a(boolean paramBoolean);

  LinkedBlockingQueue b();

  Thread c();
}
