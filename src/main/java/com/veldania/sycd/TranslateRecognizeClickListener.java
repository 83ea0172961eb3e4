/*
 * Starts speech listening in TranslateActivity on click, but only when the host's recognizer
 * exists. A null recognizer shows a toast about native library placement and createUtility setup
 * instead.
 */
package com.veldania.sycd;

import android.view.View;

class TranslateRecognizeClickListener implements View.OnClickListener {
    final TranslateActivity host;

    TranslateRecognizeClickListener(TranslateActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host.recognizer == null) {
            host.showToast("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
        } else {
            host.startListening();
        }
    }
}
