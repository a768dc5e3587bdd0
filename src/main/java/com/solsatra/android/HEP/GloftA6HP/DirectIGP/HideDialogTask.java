/*
 * Dismisses the shared loading dialog, but only when it exists and is showing.
 */
package com.solsatra.android.HEP.GloftA6HP.DirectIGP;

final class HideDialogTask implements Runnable {
   public final void run() {
      if(DirectIGPActivity.loadingDialog != null && DirectIGPActivity.loadingDialog.isShowing()) {
         DirectIGPActivity.loadingDialog.dismiss();
      }
   }
}
