package com.solsatra.android.HEP.GloftA6HP.DirectIGP.iab;

import android.app.Activity;

/**
 * Keeps the page's activity for the purchase that buyItem starts.
 */
public final class InAppBilling {
   static Activity activity = null;

   public static void init(Activity activity_) {
      activity = activity_;
   }
}
