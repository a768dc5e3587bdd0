/*
 * Shows the shared processing ProgressDialog with the localized processing text, reusing the
 * dialog while it belongs to the current activity instance.
 */
package com.solsatra.android.HEP.GloftA6HP.DirectIGP;

import android.app.ProgressDialog;

final class ShowProcessingDialogTask implements Runnable {
   public final void run() {
      // A dialog owned by an earlier instance is replaced, because it is tied to that instance's
      // window.
      if(DirectIGPActivity.processingDialog == null || DirectIGPActivity.processingDialog.getOwnerActivity() != DirectIGPActivity.instance) {
         DirectIGPActivity.processingDialog = new ProgressDialog(DirectIGPActivity.instance);
         DirectIGPActivity.processingDialog.setOwnerActivity(DirectIGPActivity.instance);
      }

      DirectIGPActivity.processingDialog.setMessage(DirectIGPActivity.instance.getString(DirectIGPActivity.processingTextIds[DirectIGPActivity.languageIndex]));
      DirectIGPActivity.processingDialog.show();
   }
}
