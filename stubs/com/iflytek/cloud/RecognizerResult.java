/*
 * Stand-in for the cloud speech SDK, which no registry serves: the service and the microphone
 * it stands for are not to be had here. Only the members that the app calls.
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    /** The service's JSON for one piece of the dictation. */
    public String getResultString() {
        return resultString;
    }
}
