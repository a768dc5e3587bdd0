/*
 * Implements az with in-memory fields only. Each of the six setters stores its argument in a
 * private field that one matching getter returns. Every other method does nothing, or returns a
 * new empty map or an empty string. Values persist for the object's lifetime and are never reset.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

// Tracker stand-in: stores a few settings and ignores every send.
final class p_2
  implements az
{
  /**
   * Written by h(String) and returned by g(); null until h(String) is first called.
   */
  private String b;
  /**
   * Written by i(String) and returned by h(); null until i(String) is first called.
   */
  private String c;
  /**
   * Written by b(boolean) and read back by d(); false until set.
   */
  private boolean e;
  /**
   * Written by c(boolean) and read back by f(); false until set.
   */
  private boolean f;
  /**
   * Replaced by a(r) and returned by i(); null before the first a(r).
   */
  private r g;
  final EasyTracker a;
  private double d;

  p_2(EasyTracker paramEasyTracker)
  {
    this.a = paramEasyTracker;
    // e() reports 100.0 until a(double) stores another value; no range check is made, so a
    // negative number or one above 100 is kept as given.
    this.d = 100.0D;
  }

  @Override
  public final void a()
  {
  }

  @Override
  public final void a(double paramDouble)
  {
    this.d = paramDouble;
  }

  @Override
  public final void a(Transaction paramTransaction)
  {
  }

  @Override
  public final void a(r paramR)
  {
    this.g = paramR;
  }

  @Override
  public final void a(String paramString)
  {
  }

  @Override
  public final void a(String paramString1, long paramLong, String paramString2, String paramString3)
  {
  }

  @Override
  public final void a(String paramString1, String paramString2)
  {
  }

  @Override
  public final void a(String paramString1, String paramString2, String paramString3, Long paramLong)
  {
  }

  @Override
  public final void a(String paramString, Throwable paramThrowable, boolean paramBoolean)
  {
  }

  @Override
  public final void a(String paramString, Map paramMap)
  {
  }

  @Override
  public final void a(String paramString, boolean paramBoolean)
  {
  }

  @Override
  public final void a(boolean paramBoolean)
  {
  }

  @Override
  public final Map b(Transaction paramTransaction)
  {
    // Each b overload builds a new, empty HashMap on every call, so a caller may fill or change
    // the result without affecting other callers or this object.
    return new HashMap();
  }

  @Override
  public final Map b(String paramString1, long paramLong, String paramString2, String paramString3)
  {
    return new HashMap();
  }

  @Override
  public final Map b(String paramString, Throwable paramThrowable, boolean paramBoolean)
  {
    return new HashMap();
  }

  @Override
  public final Map b(String paramString, boolean paramBoolean)
  {
    return new HashMap();
  }

  @Override
  public final void b()
  {
  }

  @Override
  public final void b(String paramString)
  {
  }

  @Override
  public final void b(boolean paramBoolean)
  {
    this.e = paramBoolean;
  }

  @Override
  public final String c()
  {
    // Gives an empty string rather than null, so callers can call String methods on the result
    // directly.
    return "";
  }

  @Override
  public final void c(String paramString)
  {
  }

  @Override
  public final void c(boolean paramBoolean)
  {
    this.f = paramBoolean;
  }

  @Override
  public final void d(String paramString)
  {
  }

  @Override
  public final boolean d()
  {
    return this.e;
  }

  @Override
  public final double e()
  {
    return this.d;
  }

  @Override
  public final String e(String paramString)
  {
    // Returns "" for any argument, null included, without looking anything up.
    return "";
  }

  @Override
  public final void f(String paramString)
  {
  }

  @Override
  public final boolean f()
  {
    return this.f;
  }

  @Override
  public final String g()
  {
    // Getter and setter letters cross over here: g() returns what h(String) stored, and h()
    // returns what i(String) stored.
    return this.b;
  }

  @Override
  public final void g(String paramString)
  {
  }

  @Override
  public final String h()
  {
    return this.c;
  }

  @Override
  public final void h(String paramString)
  {
    this.b = paramString;
  }

  @Override
  public final r i()
  {
    return this.g;
  }

  @Override
  public final void i(String paramString)
  {
    this.c = paramString;
  }
}
