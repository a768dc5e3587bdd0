/*
 * Package-private interface with a call taking a map, a long, a string and any Collection, two
 * boolean overloads and three argument-free calls.
 */
package com.google.analytics.tracking.android;

import java.util.Collection;
import java.util.Map;

interface i_2
{
  void a();

  void a(Map paramMap, long paramLong, String paramString, Collection paramCollection);

  void a(boolean paramBoolean);

  void b();

  void b(boolean paramBoolean);

  void c();
}
