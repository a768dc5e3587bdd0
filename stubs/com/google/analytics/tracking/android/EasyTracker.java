// Stand-in for Google Analytics' EasyTracker, which no registry serves: the two fields q_2 uses.
package com.google.analytics.tracking.android;

public class EasyTracker
{
  boolean z;
  az s;
}
