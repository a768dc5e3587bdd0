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

   // "buy:<platform_id:...|product_id:...>" asks to buy; an https page of the IGP page's own host stays
   // in the web view; other hosts and other schemes (http:, market:, other sites) open outside
   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      String host = Uri.parse(url).getHost();
      if(url.startsWith("buy:")) {
         String item = Uri.decode(url.substring(4));
         this.activity.getSharedPreferences(DirectIGPActivity.PREFS_NAME, 0).edit().putString("itemBuyInformation", item).commit();
         DirectIGPActivity.showProcessingDialog();
         DirectIGPActivity.buyItem(item);
         return true;
      } else if(url.startsWith("https:") && host != null && host.equals(Uri.parse(DirectIGPActivity.resolvedUrl).getHost())) {
         return false;
      } else {
         this.activity.openUrl(url);
         return true;
      }
   }
}
