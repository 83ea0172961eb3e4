/*
 * Stand-in for the cloud speech SDK, which no registry serves: the service and the microphone
 * it stands for are not to be had here. Only the members that the app calls.
 */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/** The dictation dialog that the host shows while the user speaks. */
public class RecognizerDialog extends Dialog {

    private RecognizerDialogListener listener;

    /**
     * initListener is ignored here, so the dialog never reports its set-up. The SDK's dialog does
     * pass its set-up result to onInit.
     */
    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Stand-in only: where the microphone and the service would answer, the caller hands the
     * shown dialog the service's JSON result, or an error (resultJson is then ignored). The
     * listener gets it as a RecognizerResult or as a SpeechError, which also closes the dialog.
     * The stand-in cannot tell the last result of a dictation, so isLast is always false.
     */
    public void answer(String resultJson, SpeechError error) {
        if (!isShowing()) {
            throw new IllegalStateException("the dictation dialog is not shown");
        }
        if (error != null) {
            dismiss();
            listener.onError(error);
        } else {
            listener.onResult(new RecognizerResult(resultJson), false);
        }
    }
}
