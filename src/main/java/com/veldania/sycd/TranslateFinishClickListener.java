/*
 * Closes TranslateActivity by calling finish on it whenever the attached view is clicked.
 */
package com.veldania.sycd;

import android.view.View;

class TranslateFinishClickListener implements View.OnClickListener {
    final TranslateActivity host;

    TranslateFinishClickListener(TranslateActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.finish();
    }
}
