/*
 * Confirming button listener for MainActivity's dialog: a press ends the whole app through the
 * AppManager singleton instead of finishing one activity.
 */
package com.veldania.sycd;

import android.content.DialogInterface;

class ClearDialogPositiveListener implements DialogInterface.OnClickListener {
    final MainActivity host;

    ClearDialogPositiveListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppManager.getInstance().exitApp();
    }
}
