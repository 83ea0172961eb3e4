/*
 * Dialog button listener for MainActivity that does nothing, so pressing that button only closes
 * the dialog.
 */
package com.veldania.sycd;

import android.content.DialogInterface;

class ClearDialogNoopListener implements DialogInterface.OnClickListener {
    final MainActivity host;

    ClearDialogNoopListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
