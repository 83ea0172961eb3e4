/*
 * Passes events from the speech-recognition dialog to TranslateActivity. Errors become a toast
 * with a readable description of the error. Every result callback goes to handleRecognitionResult.
 */
package com.veldania.sycd;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

class SpeechRecognizerDialogListener implements RecognizerDialogListener {
    final TranslateActivity host;

    SpeechRecognizerDialogListener(TranslateActivity host) {
        this.host = host;
    }

    @Override
    public void onError(SpeechError error) {
        host.showToast(error.getPlainDescription(true));
    }

    @Override
    public void onResult(RecognizerResult result, boolean isLast) {
        // isLast is not checked, so the host receives every partial and final callback.
        host.handleRecognitionResult(result);
    }
}
