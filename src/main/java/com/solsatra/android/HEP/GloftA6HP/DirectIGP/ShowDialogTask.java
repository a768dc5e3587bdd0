/*
 * Shows the shared loading ProgressDialog with a given message, reusing the dialog while it
 * belongs to the current activity instance.
 */
package com.solsatra.android.HEP.GloftA6HP.DirectIGP;

import android.app.ProgressDialog;

final class ShowDialogTask implements Runnable {
   final String message;

   ShowDialogTask(String message_) {
      this.message = message_;
   }

   public final void run() {
      // A dialog owned by an earlier instance is replaced, because it is tied to that instance's
      // window.
      if(DirectIGPActivity.loadingDialog == null || DirectIGPActivity.loadingDialog.getOwnerActivity() != DirectIGPActivity.instance) {
         DirectIGPActivity.loadingDialog = new ProgressDialog(DirectIGPActivity.instance);
         DirectIGPActivity.loadingDialog.setOwnerActivity(DirectIGPActivity.instance);
      }

      DirectIGPActivity.loadingDialog.setMessage(this.message);
      DirectIGPActivity.loadingDialog.show();
   }
}
