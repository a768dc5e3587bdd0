/*
 * Finishes the DirectIGP page when a touch is released over the button it is attached to.
 */
package com.solsatra.android.HEP.GloftA6HP.DirectIGP;

import android.view.MotionEvent;
import android.view.View;

final class ExitButtonTouchListener implements View.OnTouchListener {
   final DirectIGPActivity activity;

   ExitButtonTouchListener(DirectIGPActivity activity_) {
      this.activity = activity_;
   }

   // closes the page when the finger is lifted inside the button
   public final boolean onTouch(View v, MotionEvent event) {
      // Coordinates are relative to the view, so a release that slid off the button falls outside
      // the 0..width and 0..height check and is ignored.
      if(event.getAction() == MotionEvent.ACTION_UP && event.getX() >= 0.0F && event.getX() <= (float)v.getWidth() && event.getY() >= 0.0F && event.getY() <= (float)v.getHeight()) {
         this.activity.finish();
      }

      // Every event is consumed, including downs and moves.
      return true;
   }
}
