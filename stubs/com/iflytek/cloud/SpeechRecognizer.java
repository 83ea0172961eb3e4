/*
 * Stand-in for the cloud speech SDK, which no registry serves: the service and the microphone
 * it stands for are not to be had here. Only the members that the app calls.
 */
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Map<String, String> parameters = new HashMap<String, String>();

    /** Null until SpeechUtility.createUtility ran; otherwise a recognizer, reported as code 0. */
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (SpeechUtility.params == null) {
            return null;
        }
        SpeechRecognizer recognizer = new SpeechRecognizer();
        listener.onInit(0);
        return recognizer;
    }

    /** Keeps the value under its key; "params" set to null drops every value kept. */
    public void setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
    }

    /** Ends the session in progress: the stand-in runs none of its own. */
    public void cancel() {
    }

    /** Ends the recognizer; its parameters are dropped. */
    public void destroy() {
        parameters.clear();
    }
}
