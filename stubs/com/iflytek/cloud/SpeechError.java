/*
 * Stand-in for the cloud speech SDK, which no registry serves: the service and the microphone
 * it stands for are not to be had here. Only the members that the app calls.
 */
package com.iflytek.cloud;

public class SpeechError {

    private final int code;
    private final String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /** The description, followed by the code when asked for. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? description + " (错误码：" + code + ")" : description;
    }
}
