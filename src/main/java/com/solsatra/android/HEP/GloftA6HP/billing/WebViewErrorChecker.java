package com.solsatra.android.HEP.GloftA6HP.billing;

import android.view.View;

import com.solsatra.android.HEP.GloftA6HP.R;

// Hides the web view and shows an error dialog the first time the error text is found on the page.
final class WebViewErrorChecker
    implements Runnable
{

    final AndroidBilling billing;

    WebViewErrorChecker(AndroidBilling androidbilling)
    {
        billing = androidbilling;
    }

    @Override
    public final void run()
    {
        billing.webView = billing.findViewById(R.id.webview);
        if(billing.webView.findAll(billing.webErrorText) != 0 && !billing.webErrorShown)
        {
            billing.webPageOk = false;
            billing.webErrorShown = true;
            billing.webView.clearHistory();
            billing.webView.clearCache(true);
            billing.webView.setVisibility(View.INVISIBLE);
            android.app.AlertDialog alertdialog = billing.errorDialogBuilder.create();
            alertdialog.setTitle(billing.errorDialogTitle);
            alertdialog.setIcon(R.drawable.icon);
            alertdialog.show();
        }
    }
}
