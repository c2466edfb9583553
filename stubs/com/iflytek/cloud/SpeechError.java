/*
 * Stand-in for the iFlytek speech SDK (a cloud speech service, not served): the error type of its callbacks.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
