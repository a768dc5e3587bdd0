/*
 * Dismisses the shared processing dialog, but only when it exists and is showing.
 */
package com.solsatra.android.HEP.GloftA6HP.DirectIGP;

final class HideProcessingDialogTask implements Runnable {
   public final void run() {
      if(DirectIGPActivity.processingDialog != null && DirectIGPActivity.processingDialog.isShowing()) {
         DirectIGPActivity.processingDialog.dismiss();
      }
   }
}
