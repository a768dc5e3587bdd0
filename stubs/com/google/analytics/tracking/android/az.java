// Stand-in for a Google Analytics type that no registry serves: the tracker interface that p_2
// implements, with the members p_2 overrides.
package com.google.analytics.tracking.android;

import java.util.Map;

interface az
{
  void a();
  void a(double paramDouble);
  void a(Transaction paramTransaction);
  void a(r paramR);
  void a(String paramString);
  void a(String paramString1, long paramLong, String paramString2, String paramString3);
  void a(String paramString1, String paramString2);
  void a(String paramString1, String paramString2, String paramString3, Long paramLong);
  void a(String paramString, Throwable paramThrowable, boolean paramBoolean);
  void a(String paramString, Map paramMap);
  void a(String paramString, boolean paramBoolean);
  void a(boolean paramBoolean);
  Map b(Transaction paramTransaction);
  Map b(String paramString1, long paramLong, String paramString2, String paramString3);
  Map b(String paramString, Throwable paramThrowable, boolean paramBoolean);
  Map b(String paramString, boolean paramBoolean);
  void b();
  void b(String paramString);
  void b(boolean paramBoolean);
  String c();
  void c(String paramString);
  void c(boolean paramBoolean);
  void d(String paramString);
  boolean d();
  double e();
  String e(String paramString);
  void f(String paramString);
  boolean f();
  String g();
  void g(String paramString);
  String h();
  void h(String paramString);
  r i();
  void i(String paramString);
}
