package com.solsatra.android.HEP.GloftA6HP.DirectIGP;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class IgpWebViewClient extends WebViewClient {
   final DirectIGPActivity activity;

   IgpWebViewClient(DirectIGPActivity activity_) {
      this.activity = activity_;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      DirectIGPActivity.hideDialog();
      this.activity.ready = true;
   }

   // "buy:<platform_id:...|product_id:...>" asks to buy; any other page but the IGP page opens outside
   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      if(url.startsWith("buy:")) {
         String item = Uri.decode(url.substring(4));
         this.activity.getSharedPreferences(DirectIGPActivity.PREFS_NAME, 0).edit().putString("itemBuyInformation", item).commit();
         DirectIGPActivity.showProcessingDialog();
         DirectIGPActivity.buyItem(item);
         return true;
      } else if(url.equals(DirectIGPActivity.resolvedUrl)) {
         return false;
      } else {
         this.activity.openUrl(url);
         return true;
      }
   }
}
