/*
 * Timer task that, whenever it runs, clears the tracker's z flag, then calls a on its s with three
 * empty strings and null.
 */
package com.google.analytics.tracking.android;

import java.util.TimerTask;

final class q_2 extends TimerTask
{
  final EasyTracker a;

  private q_2(EasyTracker easyTracker)
  {
    this.a = easyTracker;
  }

  q_2(EasyTracker easyTracker, byte b)
  {
    this(easyTracker);
  }

  @Override
  public final void run()
  {
    this.a.z = false;
    this.a.s.a("", "", "", null);
  }
}
