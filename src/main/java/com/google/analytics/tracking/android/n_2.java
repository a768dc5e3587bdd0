/*
 * Package-private interface: a(List) yields an int for a list, and a() yields a boolean.
 */
package com.google.analytics.tracking.android;

import java.util.List;

interface n_2
{
  int a(List paramList);

  boolean a();
}
