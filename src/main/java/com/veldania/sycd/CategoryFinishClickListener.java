/*
 * Closes CategoryActivity by calling finish on it whenever the attached view is clicked.
 */
package com.veldania.sycd;

import android.view.View;

class CategoryFinishClickListener implements View.OnClickListener {
    final CategoryActivity host;

    CategoryFinishClickListener(CategoryActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.finish();
    }
}
