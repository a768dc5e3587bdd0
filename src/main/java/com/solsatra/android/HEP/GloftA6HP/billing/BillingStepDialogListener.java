/*
 * Dialog button listener that moves the shared AndroidBilling to state 38 whichever button is
 * clicked, the same state the WAP billing "next" button requests.
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

import android.content.DialogInterface;

final class BillingStepDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final AndroidBilling billing;

    BillingStepDialogListener(AndroidBilling androidbilling)
    {
        billing = androidbilling;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        billing.setState(38);
    }
}
