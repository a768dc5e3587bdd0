/*
 * Shows a fixed English alert that a download failed, with an Ok button that only dismisses it;
 * RetryDownload posts it to the UI thread.
 */
package com.solsatra.android.HEP.GloftA6HP.DirectIGP;

import android.app.AlertDialog;

final class DownloadErrorDialogTask implements Runnable {
   public final void run() {
      AlertDialog.Builder alert = new AlertDialog.Builder(DirectIGPActivity.instance);
      alert.setTitle("Direct IGP").setMessage("Error: Cannot download").setPositiveButton("Ok", null).show();
   }
}
