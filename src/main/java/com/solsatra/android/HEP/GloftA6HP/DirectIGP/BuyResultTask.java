/*
 * Runs on a worker thread after a purchase finishes. It reads the pending item stored in the
 * IGPPrefsFile preferences and fetches a download link when the purchase succeeded. It records
 * whether that fetch failed so RetryDownload can try again. Then it hands the outcome to the UI
 * thread and closes the loading dialog.
 */
package com.solsatra.android.HEP.GloftA6HP.DirectIGP;

import android.content.SharedPreferences;

final class BuyResultTask implements Runnable {
   /**
    * Purchase outcome; 0 means success and is the only value that triggers a link fetch.
    */
   final int resultCode;

   BuyResultTask(int value) {
      this.resultCode = value;
   }

   public final void run() {
      SharedPreferences prefs = DirectIGPActivity.instance.getSharedPreferences("IGPPrefsFile", 0);
      String itemInformation = prefs.getString("itemBuyInformation", "");
      String downloadLink = null;
      if(!itemInformation.equals("")) {
         // The stored value is pipe-separated; for example "platform_id:7|product_id:42" yields
         // platformId "7" and productId "42". Fields with other prefixes are ignored.
         String[] information = itemInformation.split("[|]");
         String platformId = null;
         String productId = null;

         for(int i = 0; i < information.length; ++i) {
            if(information[i].startsWith("platform_id:")) {
               platformId = information[i].replace("platform_id:", "");
            } else if(information[i].startsWith("product_id")) {
               productId = information[i].replace("product_id:", "");
            }
         }

         if(this.resultCode == 0 && platformId != null && productId != null) {
            downloadLink = DirectIGPActivity.getDownloadLink(productId, platformId, 0);
            SharedPreferences.Editor editor = prefs.edit();
            // Clearing the item on success stops RetryDownload from fetching it again. On failure
            // the item is kept and downloadFailed is set to yes, which is what RetryDownload
            // checks.
            if(downloadLink != null) {
               editor.putString("itemBuyInformation", "");
               editor.putString("downloadFailed", "no");
               editor.commit();
            } else {
               editor.putString("downloadFailed", "yes");
               editor.commit();
            }
         }

         // Reached whether or not the purchase succeeded, so a failed purchase is still reported,
         // with a null link.
         DirectIGPActivity.showBuyResult_final(this.resultCode, downloadLink);
      }

      // Runs even when no item was stored, so the loading dialog opened by showBuyResult is always
      // closed.
      DirectIGPActivity.hideDialog();
   }
}
