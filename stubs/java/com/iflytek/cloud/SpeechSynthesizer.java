// Stand-in for the iFlytek speech SDK's SpeechSynthesizer: a speech engine that records each text it is asked to speak.
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SpeechSynthesizer {
    private static final String TAG = "SpeechSynthesizer";
    private static final List<String> spokenTexts = new ArrayList<>();

    public static SpeechSynthesizer createSynthesizer(Context context) {
        return new SpeechSynthesizer();
    }

    public int startSpeaking(String text) {
        Log.d(TAG, "startSpeaking: " + text);
        synchronized (spokenTexts) {
            spokenTexts.add(text);
        }
        return 0;
    }

    /** Nothing is playing, so there is nothing to stop. */
    public void stopSpeaking() {
    }

    /** Every text asked for so far, oldest first (read by tests). */
    public static List<String> getSpokenTexts() {
        synchronized (spokenTexts) {
            return new ArrayList<>(spokenTexts);
        }
    }
}
