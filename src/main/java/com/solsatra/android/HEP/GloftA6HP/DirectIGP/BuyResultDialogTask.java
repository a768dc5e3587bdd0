/*
 * Hides the processing dialog, then shows a localized success or failure alert whose OK button
 * opens the stored url through the activity.
 */
package com.solsatra.android.HEP.GloftA6HP.DirectIGP;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class BuyResultDialogTask implements Runnable {
   final int resultCode;
   final String url;

   BuyResultDialogTask(int resultCode_, String url_) {
      this.resultCode = resultCode_;
      this.url = url_;
   }

   public final void run() {
      (new HideProcessingDialogTask()).run();
      final DirectIGPActivity activity = DirectIGPActivity.instance;
      // A resultCode of 0 picks the success text and any other value the failure text; both arrays
      // are indexed by languageIndex.
      int message = (this.resultCode == 0 ? DirectIGPActivity.buyOkTextIds : DirectIGPActivity.buyFailTextIds)[DirectIGPActivity.languageIndex];
      AlertDialog.Builder alert = new AlertDialog.Builder(activity);
      alert.setTitle("Direct IGP").setMessage(activity.getString(message)).setPositiveButton(activity.getString(DirectIGPActivity.okTextIds[DirectIGPActivity.languageIndex]), new DialogInterface.OnClickListener() {
         public final void onClick(DialogInterface dialog, int which) {
            activity.openUrl(BuyResultDialogTask.this.url);
         }
      }).show();
   }
}
