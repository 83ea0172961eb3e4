/*
 * Stand-in for the cloud speech SDK, which no registry serves: the service and the microphone
 * it stands for are not to be had here. Only the members that the app calls.
 */
package com.iflytek.cloud;

public interface InitListener {

    /** Called once the recognizer is set up; 0 means success. */
    void onInit(int code);
}
