/*
 * Dialog click listener holding the shared AndroidBilling; its onClick body is empty, so a click
 * requests no billing state change.
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

import android.content.DialogInterface;

final class RetryDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final AndroidBilling billing;

    RetryDialogListener(AndroidBilling androidbilling)
    {
        billing = androidbilling;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
