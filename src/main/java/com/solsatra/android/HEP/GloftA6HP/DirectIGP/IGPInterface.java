/*
 * Lets the promotion page's scripts ask which apps are installed: getInstalledApps takes a JSON
 * array of package names and returns those that have a launch intent.
 */
package com.solsatra.android.HEP.GloftA6HP.DirectIGP;

import android.webkit.JavascriptInterface;

import org.json.JSONArray;

class IGPInterface {
   final DirectIGPActivity activity;

   IGPInterface(DirectIGPActivity activity_) {
      this.activity = activity_;
   }

   /**
    * On newer Android releases, only methods with this annotation can be called from page scripts.
    */
   @JavascriptInterface
   public String getInstalledApps(String arrayStr) {
      try {
         JSONArray packages = new JSONArray(arrayStr);
         JSONArray out = new JSONArray();

         for(int i = 0; i < packages.length(); ++i) {
            String pkg = packages.getString(i);
            if(this.activity.getPackageManager().getLaunchIntentForPackage(pkg) != null) {
               out.put(pkg);
            }
         }

         return out.toString();
      } catch (Exception e) {
         return "[]";
      }
   }
}
