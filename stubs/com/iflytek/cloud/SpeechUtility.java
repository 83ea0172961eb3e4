/*
 * Stand-in for the cloud speech SDK, which no registry serves: the service and the microphone
 * it stands for are not to be had here. Only the members that the app calls.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    /** The app's set-up parameters (its appid); null until createUtility ran. */
    static String params;

    /** Sets the utility up; recognizers can be created from then on. */
    public static void createUtility(Context context, String params) {
        SpeechUtility.params = params;
    }
}
