/*
 * Shows a full-screen in-game promotion page in a WebView, framed by a localized background and an
 * exit button, and handles the purchase and download steps that follow. onCreate stores the
 * activity in the static instance field, which every static helper dereferences, so those helpers
 * assume onCreate has run. setupLayout builds the page URL from device and locale data and lays
 * the views out relative to an 800x480 design. After a purchase, showBuyResult starts
 * BuyResultTask on a worker thread; that task uses getDownloadLink and getHttpResponse for a
 * blocking HTTP exchange and posts its result back through showBuyResult_final. RetryDownload
 * repeats the link fetch for an item whose earlier fetch failed.
 */
package com.solsatra.android.HEP.GloftA6HP.DirectIGP;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daldetra.Fullscreen;
import com.solsatra.android.HEP.GloftA6HP.DirectIGP.iab.InAppBilling;
import com.solsatra.android.HEP.GloftA6HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA6HP.GLUtils.SUtils;
import com.solsatra.android.HEP.GloftA6HP.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DirectIGPActivity extends Activity {
   public static final String PREFS_NAME = "IGPPrefsFile";
   private static int screenHeight;
   private static int screenWidth;
   private static RelativeLayout rootLayout = null;
   private static RelativeLayout backgroundLayout = null;
   private static WebView webView = null;
   private static ImageButton exitButton = null;
   static int languageIndex = 0;
   /**
    * Template whose upper-case placeholders are replaced by setupLayout; VERSION occurs twice, and
    * both occurrences are replaced.
    */
   public static String igpUrl = "https://ads.publisher.example/redir/freemium/hddirectigp.php?from=GAME_CODE&country=COUNTRY_DETECTED&lg=LANG&udid=UDIDPHONE&ver=VERSION&d=DEVICE&f=FIRMWARE&game_ver=VERSION";
   /**
    * Filled in by setupLayout and then loaded into the WebView.
    */
   public static String resolvedUrl = "";
   /**
    * Set in onCreate; every static method here reaches the activity through it.
    */
   static DirectIGPActivity instance = null;
   static ProgressDialog loadingDialog = null;
   static ProgressDialog processingDialog = null;
   /**
    * Indexed by languageIndex, in the same order as the text id arrays filled in the static block.
    */
   private static String[] languageCodes = new String[]{"EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN", "BR", "RU", "ZT"};
   /**
    * Per-language resource ids indexed by languageIndex; backgroundIds holds ten entries, while
    * the text arrays hold eleven.
    */
   public static int[] backgroundIds;
   static int[] loadingTextIds;
   private static int[] netErrorTextIds;
   private static int[] yesTextIds;
   private static int[] noTextIds;
   static int[] buyOkTextIds;
   static int[] buyFailTextIds;
   static int[] okTextIds;
   private static int[] exitConfirmTextIds;
   private static int[] b2gConfirmTextIds;
   private static int[] installGameTextIds;
   static int[] processingTextIds;
   private static int[] retryTextIds;
   private static int[] exitTextIds;
   boolean ready = false;
   /**
    * Set in onStop so that onStart rebuilds the layout only on a restart, not right after onCreate
    * has already built it.
    */
   private boolean wasStopped = false;

   public DirectIGPActivity() {
      SUtils.setContext(this);
   }

   /**
    * These native methods come from the DirectIGP library loaded in the static block.
    */
   private static native void init(Object context);

   static native void buyItem(String data);

   private static native void getItemList(String data);

   private void initialize() {
      init(this);
      InAppBilling.init(this);
   }

   @Override
   protected void onCreate(Bundle state) {
      super.onCreate(state);
      instance = this;
      init(this);
      InAppBilling.init(this);
      getItemList("");
      rootLayout = new RelativeLayout(this);
      backgroundLayout = new RelativeLayout(this);
      exitButton = new ImageButton(this);
      webView = new WebView(this);
      webView.setBackgroundColor(Color.TRANSPARENT);
      webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
      webView.setHorizontalScrollBarEnabled(false);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setAppCacheEnabled(false);
      webView.getSettings().setSupportZoom(false);
      webView.getSettings().setDefaultTextEncodingName("utf-8");
      webView.getSettings().setLightTouchEnabled(true);
      webView.getSettings().setLoadsImagesAutomatically(true);
      webView.setWebViewClient(new IgpWebViewClient(this));
      // Exposes IGPInterface to page scripts under the name JSInterface, which relies on
      // JavaScript being enabled above.
      webView.addJavascriptInterface(new IGPInterface(this), "JSInterface");
      webView.setWebChromeClient(new IgpWebChromeClient(this));
      this.setContentView(rootLayout);
      languageIndex = this.getIntent().getIntExtra("language", 0);
      // Any index above 9 falls back to 0 (EN), so an intent value of 10 becomes 0 and still fits
      // the ten-entry backgroundIds.
      if(languageIndex > 9) {
         languageIndex = 0;
      }

      // Screen size is read only once, here; setupLayout reuses it on every rebuild.
      Display display = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      screenHeight = Fullscreen.dh(display);
      screenWidth = Fullscreen.dw(display);
      this.setupLayout();
   }

   final void openUrl(String url) {
      // Null or empty URLs are ignored. A failure to start a viewer, such as no app handling the
      // URL, is swallowed.
      if(url != null && url.length() > 0) {
         try {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
         } catch (Exception e) {
         }

      }
   }

   final void setupLayout() {
      // Removing the views first is needed because onStart calls this again with the same static
      // views, and Android refuses to add a view that still has a parent.
      rootLayout.removeAllViews();
      String udidPhone = Device.getDeviceId();

      try {
         // An id that parses to zero is replaced with ANDROID_ID. A non-numeric id throws, the
         // exception is caught, and the id is kept as it was.
         if(Long.parseLong(udidPhone) == 0L) {
            udidPhone = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
         }
      } catch (Exception e) {
      }

      String countryDetected = Locale.getDefault().getCountry();
      String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
      String fwVersion = Build.VERSION.RELEASE;
      resolvedUrl = igpUrl;
      // String.replace swaps every occurrence; for example, LANG becomes FR when languageIndex is
      // 1.
      resolvedUrl = resolvedUrl.replace("LANG", languageCodes[languageIndex]).replace("GAME_CODE", SUtils.getIGPInfo()[0]).replace("COUNTRY_DETECTED", countryDetected).replace("UDIDPHONE", udidPhone).replace("DEVICE", deviceName).replace("FIRMWARE", fwVersion);
      resolvedUrl = resolvedUrl.replace("VERSION", "0.0.3");
      // Spaces, for example from a model name like "Galaxy Nexus", are stripped because a URL
      // cannot contain raw spaces.
      resolvedUrl = resolvedUrl.replaceAll(" ", "");
      // height adjustment for SDK 11/12 and Kindle devices
      int layoutHeight = Build.VERSION.SDK_INT != 11 && Build.VERSION.SDK_INT != 12? (deviceName.toLowerCase().contains("kindle")? screenHeight - 20:screenHeight):screenHeight - 48;
      // Everything is scaled from an 800x480 design. With a 1280x720 layout, scaleW is 1.6 and
      // scaleH is 1.5, so the background below is 1216x660 and the exit button 104x87.
      float scaleW = (float)screenWidth / 800.0F;
      float scaleH = (float)layoutHeight / 480.0F;
      // Uses languageIndex directly, so it depends on the clamp in onCreate.
      backgroundLayout.setBackgroundResource(backgroundIds[languageIndex]);
      RelativeLayout.LayoutParams backgroundPositionParams = new RelativeLayout.LayoutParams(screenWidth - (int)(40.0F * scaleW), layoutHeight - (int)(40.0F * scaleH));
      backgroundPositionParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      rootLayout.addView(backgroundLayout, backgroundPositionParams);
      RelativeLayout.LayoutParams webviewPositionParams = new RelativeLayout.LayoutParams(screenWidth, layoutHeight);
      // The same insets serve as both margins and padding; with scaleW 1.6 the left inset is
      // (int)76.8 = 76 pixels.
      webviewPositionParams.setMargins((int)(48.0F * scaleW), (int)(90.0F * scaleH), (int)(28.0F * scaleW), (int)(35.0F * scaleH));
      webView.setPadding((int)(48.0F * scaleW), (int)(90.0F * scaleH), (int)(28.0F * scaleW), (int)(35.0F * scaleH));
      webviewPositionParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      rootLayout.addView(webView, webviewPositionParams);
      exitButton.setBackgroundColor(Color.TRANSPARENT);
      exitButton.setImageResource(R.drawable.digp_exit);
      exitButton.setScaleType(ImageView.ScaleType.FIT_XY);
      exitButton.setPadding(0, 0, 0, 0);
      exitButton.setOnTouchListener(new ExitButtonTouchListener(this));
      RelativeLayout.LayoutParams bParams = new RelativeLayout.LayoutParams((int)(65.0F * scaleW), (int)(58.0F * scaleH));
      bParams.setMargins((int)(0.0F * scaleW), (int)(25.0F * scaleH), (int)(30.0F * scaleW), (int)(0.0F * scaleH));
      bParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      bParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      rootLayout.addView(exitButton, bParams);
      webView.loadUrl(resolvedUrl);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
   }

   @Override
   protected void onPause() {
      super.onPause();
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   @Override
   protected void onStop() {
      this.wasStopped = true;
      super.onStop();
   }

   @Override
   protected void onStart() {
      super.onStart();
      if(this.wasStopped) {
         this.setupLayout();
         this.wasStopped = false;
      }

   }

   public static Activity getActivityContext() {
      return instance;
   }

   @Override
   public void onBackPressed() {
      // Back first walks the WebView history and only closes the activity when there is no page to
      // return to.
      if(webView.canGoBack()) {
         webView.goBack();
      } else {
         super.onBackPressed();
      }
   }

   private static void showDialog(String message) {
      // Dialog work is posted to the UI thread because these helpers are called from worker
      // threads such as BuyResultTask.
      instance.runOnUiThread(new ShowDialogTask(message));
   }

   static void hideDialog() {
      instance.runOnUiThread(new HideDialogTask());
   }

   private static void showBuyResult(int resultCode) {
      // Only a successful purchase shows the loading dialog; BuyResultTask calls hideDialog at its
      // end in every case.
      if(resultCode == 0) {
         showDialog(instance.getString(loadingTextIds[languageIndex]));
      }

      (new Thread(new BuyResultTask(resultCode))).start();
   }

   static void showProcessingDialog() {
      instance.runOnUiThread(new ShowProcessingDialogTask());
   }

   static void hideProcessingDialog() {
      instance.runOnUiThread(new HideProcessingDialogTask());
   }

   /**
    * Must run off the UI thread because getHttpResponse blocks on the network. Returns the link,
    * or null when the request fails or the reply does not pass the checks below.
    */
   static String getDownloadLink(String productId, String platformId, int downloadType) {
      // The key lies in 1111..9998, since nextInt(8888) gives 0..8887.
      int encodeKey = (new Random()).nextInt(8888) + 1111;
      String message = "";
      // downloadType values 0, 1 and 2 pick the request kind; any other value leaves the message
      // empty.
      switch(downloadType) {
      case 0:
         message = "getdownloadlinkdigp|" + productId + "|" + platformId + "|" + String.valueOf(encodeKey);
         break;
      case 1:
         message = "getredownloadlinkdigp|" + productId + "|" + platformId + "|" + String.valueOf(encodeKey);
         break;
      case 2:
         message = "getfreedownloadlinkdigp|" + productId + "|" + platformId + "|" + String.valueOf(encodeKey);
      }

      // Encoding lets the pipe-separated message travel as the single query value b.
      String downloadUrl = "https://iap.store.example/freemium/game/?b=" + URLEncoder.encode(message) + "&digp_origin=G834" + "&digp_download=" + SUtils.GetSerialKey() + "&digp_screen=1";
      String httpResponse = getHttpResponse(downloadUrl);
      if(httpResponse != null) {
         // A passing reply looks like SUCCESS|10003|n|link. With encodeKey 5000, the server must
         // send n = 5000 ^ 0xd0a4 = 49964, and the link is returned.
         String[] responseParams = httpResponse.split("[|]");
         // the third field must be the request key XOR-ed with a fixed mask
         if(responseParams[0].equals("SUCCESS") && responseParams[1].equals("10003") && responseParams.length == 4 && (Integer.valueOf(responseParams[2]).intValue() ^ 0xd0a4) == encodeKey) {
            return responseParams[3];
         }
      }

      return null;
   }

   /**
    * Returns the whole body with a newline after each line, or null if any exception occurs.
    */
   private static String getHttpResponse(String url) {
      String resultHttp = null;
      BufferedReader reader = null;

      try {
         HttpClient client = new DefaultHttpClient();

         HttpGet httpget = new HttpGet(url);
         // Device and browser headers go only to the purchase host, never to other URLs.
         if(url.contains("iap.store.example")) {
            httpget.addHeader("x-up-gl-imei", Device.getDeviceId());
            httpget.addHeader("User-Agent", webView.getSettings().getUserAgentString());
         }

         HttpResponse response = client.execute(httpget);
         reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
         StringBuffer buffer = new StringBuffer("");
         String line = "";

         while((line = reader.readLine()) != null) {
            buffer.append(line + "\n");
         }

         reader.close();
         resultHttp = buffer.toString();
      } catch (Exception e) {
         if(reader != null) {
            try {
               reader.close();
            } catch (Exception closeError) {
            }
         }
      } finally {
         if(reader != null) {
            try {
               reader.close();
            } catch (Exception closeError) {
            }
         }

      }

      return resultHttp;
   }

   /**
    * Posts the buy outcome to the UI thread, where BuyResultDialogTask shows it along with the
    * link, which may be null.
    */
   static void showBuyResult_final(int resultCode, String url) {
      instance.runOnUiThread(new BuyResultDialogTask(resultCode, url));
   }

   /**
    * Acts only when an item is stored and BuyResultTask marked its fetch as failed; otherwise it
    * does nothing.
    */
   static void RetryDownload() {
      final SharedPreferences prefs = instance.getSharedPreferences("IGPPrefsFile", 0);
      String itemInformation = prefs.getString("itemBuyInformation", "");
      String downloadFailed = prefs.getString("downloadFailed", "no");
      if(!itemInformation.equals("") && downloadFailed.equals("yes")) {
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

         showDialog("Retrying failed download...");
         // Blocking fetch on the caller's thread, between the show and hide dialog calls.
         String downloadLink = getDownloadLink(productId, platformId, 0);
         hideDialog();
         // Success clears the stored item and the flag, as BuyResultTask does, then opens the
         // link. Failure keeps both for another retry and shows an error.
         if(downloadLink != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("itemBuyInformation", "");
            editor.putString("downloadFailed", "no");
            editor.commit();
            instance.openUrl(downloadLink);
         } else {
            instance.runOnUiThread(new DownloadErrorDialogTask());
         }
      }

   }

   static {
      // Loaded when the class initializes, before any native method can be called.
      System.loadLibrary("DirectIGP");
      backgroundIds = new int[]{R.drawable.digpwindow_en, R.drawable.digpwindow_fr, R.drawable.digpwindow_de, R.drawable.digpwindow_it, R.drawable.digpwindow_sp, R.drawable.digpwindow_jp, R.drawable.digpwindow_kr, R.drawable.digpwindow_cn, R.drawable.digpwindow_br, R.drawable.digpwindow_ru};
      // Each array follows the order of languageCodes, EN through ZT.
      loadingTextIds = new int[]{R.string.DIGP_LOADING_EN, R.string.DIGP_LOADING_FR, R.string.DIGP_LOADING_DE, R.string.DIGP_LOADING_IT, R.string.DIGP_LOADING_SP, R.string.DIGP_LOADING_JP, R.string.DIGP_LOADING_KR, R.string.DIGP_LOADING_CN, R.string.DIGP_LOADING_BR, R.string.DIGP_LOADING_RU, R.string.DIGP_LOADING_ZT};
      netErrorTextIds = new int[]{R.string.DIGP_NET_ERROR_EN, R.string.DIGP_NET_ERROR_FR, R.string.DIGP_NET_ERROR_DE, R.string.DIGP_NET_ERROR_IT, R.string.DIGP_NET_ERROR_SP, R.string.DIGP_NET_ERROR_JP, R.string.DIGP_NET_ERROR_KR, R.string.DIGP_NET_ERROR_CN, R.string.DIGP_NET_ERROR_BR, R.string.DIGP_NET_ERROR_RU, R.string.DIGP_NET_ERROR_ZT};
      yesTextIds = new int[]{R.string.DIGP_YES_EN, R.string.DIGP_YES_FR, R.string.DIGP_YES_DE, R.string.DIGP_YES_IT, R.string.DIGP_YES_SP, R.string.DIGP_YES_JP, R.string.DIGP_YES_KR, R.string.DIGP_YES_CN, R.string.DIGP_YES_BR, R.string.DIGP_YES_RU, R.string.DIGP_YES_ZT};
      noTextIds = new int[]{R.string.DIGP_NO_EN, R.string.DIGP_NO_FR, R.string.DIGP_NO_DE, R.string.DIGP_NO_IT, R.string.DIGP_NO_SP, R.string.DIGP_NO_JP, R.string.DIGP_NO_KR, R.string.DIGP_NO_CN, R.string.DIGP_NO_BR, R.string.DIGP_NO_RU, R.string.DIGP_NO_ZT};
      buyOkTextIds = new int[]{R.string.DIGP_BUY_OK_EN, R.string.DIGP_BUY_OK_FR, R.string.DIGP_BUY_OK_DE, R.string.DIGP_BUY_OK_IT, R.string.DIGP_BUY_OK_SP, R.string.DIGP_BUY_OK_JP, R.string.DIGP_BUY_OK_KR, R.string.DIGP_BUY_OK_CN, R.string.DIGP_BUY_OK_BR, R.string.DIGP_BUY_OK_RU, R.string.DIGP_BUY_OK_ZT};
      buyFailTextIds = new int[]{R.string.DIGP_BUY_FAIL_EN, R.string.DIGP_BUY_FAIL_FR, R.string.DIGP_BUY_FAIL_DE, R.string.DIGP_BUY_FAIL_IT, R.string.DIGP_BUY_FAIL_SP, R.string.DIGP_BUY_FAIL_JP, R.string.DIGP_BUY_FAIL_KR, R.string.DIGP_BUY_FAIL_CN, R.string.DIGP_BUY_FAIL_BR, R.string.DIGP_BUY_FAIL_RU, R.string.DIGP_BUY_FAIL_ZT};
      okTextIds = new int[]{R.string.DIGP_OK_EN, R.string.DIGP_OK_FR, R.string.DIGP_OK_DE, R.string.DIGP_OK_IT, R.string.DIGP_OK_SP, R.string.DIGP_OK_JP, R.string.DIGP_OK_KR, R.string.DIGP_OK_CN, R.string.DIGP_OK_BR, R.string.DIGP_OK_RU, R.string.DIGP_OK_ZT};
      exitConfirmTextIds = new int[]{R.string.DIGP_EXIT_CONFIRM_EN, R.string.DIGP_EXIT_CONFIRM_FR, R.string.DIGP_EXIT_CONFIRM_DE, R.string.DIGP_EXIT_CONFIRM_IT, R.string.DIGP_EXIT_CONFIRM_SP, R.string.DIGP_EXIT_CONFIRM_JP, R.string.DIGP_EXIT_CONFIRM_KR, R.string.DIGP_EXIT_CONFIRM_CN, R.string.DIGP_EXIT_CONFIRM_BR, R.string.DIGP_EXIT_CONFIRM_RU, R.string.DIGP_EXIT_CONFIRM_ZT};
      b2gConfirmTextIds = new int[]{R.string.DIGP_B2G_CONFIRM_EN, R.string.DIGP_B2G_CONFIRM_FR, R.string.DIGP_B2G_CONFIRM_DE, R.string.DIGP_B2G_CONFIRM_IT, R.string.DIGP_B2G_CONFIRM_SP, R.string.DIGP_B2G_CONFIRM_JP, R.string.DIGP_B2G_CONFIRM_KR, R.string.DIGP_B2G_CONFIRM_CN, R.string.DIGP_B2G_CONFIRM_BR, R.string.DIGP_B2G_CONFIRM_RU, R.string.DIGP_B2G_CONFIRM_ZT};
      installGameTextIds = new int[]{R.string.DIGP_INSTALL_GAME_EN, R.string.DIGP_INSTALL_GAME_FR, R.string.DIGP_INSTALL_GAME_DE, R.string.DIGP_INSTALL_GAME_IT, R.string.DIGP_INSTALL_GAME_SP, R.string.DIGP_INSTALL_GAME_JP, R.string.DIGP_INSTALL_GAME_KR, R.string.DIGP_INSTALL_GAME_CN, R.string.DIGP_INSTALL_GAME_BR, R.string.DIGP_INSTALL_GAME_RU, R.string.DIGP_INSTALL_GAME_ZT};
      processingTextIds = new int[]{R.string.DIGP_PROCESSING_EN, R.string.DIGP_PROCESSING_FR, R.string.DIGP_PROCESSING_DE, R.string.DIGP_PROCESSING_IT, R.string.DIGP_PROCESSING_SP, R.string.DIGP_PROCESSING_JP, R.string.DIGP_PROCESSING_KR, R.string.DIGP_PROCESSING_CN, R.string.DIGP_PROCESSING_BR, R.string.DIGP_PROCESSING_RU, R.string.DIGP_PROCESSING_ZT};
      retryTextIds = new int[]{R.string.DIGP_RETRY_EN, R.string.DIGP_RETRY_FR, R.string.DIGP_RETRY_DE, R.string.DIGP_RETRY_IT, R.string.DIGP_RETRY_SP, R.string.DIGP_RETRY_JP, R.string.DIGP_RETRY_KR, R.string.DIGP_RETRY_CN, R.string.DIGP_RETRY_BR, R.string.DIGP_RETRY_RU, R.string.DIGP_RETRY_ZT};
      exitTextIds = new int[]{R.string.DIGP_EXIT_EN, R.string.DIGP_EXIT_FR, R.string.DIGP_EXIT_DE, R.string.DIGP_EXIT_IT, R.string.DIGP_EXIT_SP, R.string.DIGP_EXIT_JP, R.string.DIGP_EXIT_KR, R.string.DIGP_EXIT_CN, R.string.DIGP_EXIT_BR, R.string.DIGP_EXIT_RU, R.string.DIGP_EXIT_ZT};
   }
}
