/*
 * Dialog click listener whose onClick does nothing for any button; the constructor only stores the
 * given DialogHost in owner.
 */
package com.solsatra.android.HEP.GloftA6HP;

import android.content.DialogInterface;

final class DialogClickNoOp implements DialogInterface.OnClickListener {

        final DialogHost owner;

        DialogClickNoOp( DialogHost dialoghost )
        {
            this.owner = dialoghost;
        }

        @Override
        public final void onClick( DialogInterface dialoginterface, int i )
        {
            // No action on click
        }
    }
