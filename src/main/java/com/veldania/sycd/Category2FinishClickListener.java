/*
 * Closes CategoryActivity2 by calling finish on it whenever the attached view is clicked.
 */
package com.veldania.sycd;

import android.view.View;

class Category2FinishClickListener implements View.OnClickListener {
    final CategoryActivity2 host;

    Category2FinishClickListener(CategoryActivity2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.finish();
    }
}
