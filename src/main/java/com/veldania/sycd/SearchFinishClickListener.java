/*
 * Closes SearchActivity by calling finish on it whenever the attached view is clicked.
 */
package com.veldania.sycd;

import android.view.View;

class SearchFinishClickListener implements View.OnClickListener {
    final SearchActivity host;

    SearchFinishClickListener(SearchActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.finish();
    }
}
