/*
 * Hides the loading dialog once the web view reports a page at full progress.
 */
package com.solsatra.android.HEP.GloftA6HP.DirectIGP;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class IgpWebChromeClient extends WebChromeClient {
   final DirectIGPActivity activity;

   IgpWebChromeClient(DirectIGPActivity activity_) {
      this.activity = activity_;
   }

   @Override
   public final void onProgressChanged(WebView view, int progress) {
      // Progress runs from 0 to 100, so this fires only when loading completes.
      if(progress >= 100) {
         DirectIGPActivity.hideDialog();
      }
   }
}
