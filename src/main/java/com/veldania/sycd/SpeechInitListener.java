/*
 * Receives the speech recognizer's setup result for TranslateActivity. Every code is logged, and
 * only a non-zero code, which counts as failure here, is also shown to the user as a toast.
 */
package com.veldania.sycd;

import android.util.Log;

import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {
    final TranslateActivity host;

    SpeechInitListener(TranslateActivity host) {
        this.host = host;
    }

    @Override
    public void onInit(int code) {
        Log.d(TranslateActivity.TAG, "SpeechRecognizer init() code = " + code);
        if (code != 0) {
            host.showToast("初始化失败，错误码：" + code);
        }
    }
}
