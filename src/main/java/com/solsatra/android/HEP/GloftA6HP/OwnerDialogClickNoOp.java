/*
 * Dialog click listener that ignores every click; the constructor just stores the given DialogHost
 * in owner.
 */
package com.solsatra.android.HEP.GloftA6HP;

import android.content.DialogInterface;

final class OwnerDialogClickNoOp implements DialogInterface.OnClickListener {

    final DialogHost owner;

    OwnerDialogClickNoOp( DialogHost dialoghost )
    {
        this.owner = dialoghost;
    }

    @Override
    public final void onClick( DialogInterface dialog, int index )
    {
        // No action on click
    }
}
