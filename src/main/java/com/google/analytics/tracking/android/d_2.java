/*
 * Package-private interface whose one data-carrying call passes a map, a long, a string and a
 * list.
 */
package com.google.analytics.tracking.android;

import java.util.List;
import java.util.Map;

interface d_2
{
  void a();

  void a(Map paramMap, long paramLong, String paramString, List paramList);

  void b();
  
  void c();
}
