/*
 * Wraps one app-wide platform TextToSpeech engine, built on the first getInstance with the
 * application context. Each spoken text flushes whatever is still being read. A request made
 * before onInit reports success is stored and spoken when init succeeds.
 */
package com.nordaro.tcfeiren.Utils;

import android.speech.tts.TextToSpeech;

import com.nordaro.tcfeiren.BaseApplication;

/**
 * 系统自带的语音播报 (TextToSpeech). A text asked for before the engine is ready is spoken once it
 * is.
 */
public class AudioUtils implements TextToSpeech.OnInitListener {
    private static AudioUtils instance;
    private TextToSpeech textToSpeech;
    private boolean ready;
    /**
     * Only one text waits: a second speakText before the engine is ready replaces the first.
     */
    private String pendingText;

    private AudioUtils() {
        textToSpeech = new TextToSpeech(BaseApplication.getBaseApplicationContext(), this);
    }

    public static synchronized AudioUtils getInstance() {
        if (instance == null) {
            instance = new AudioUtils();
        }
        return instance;
    }

    @Override
    public void onInit(int status) {
        // If init fails, ready stays false, and later calls to speakText only store their text.
        ready = status == TextToSpeech.SUCCESS;
        if (ready && pendingText != null) {
            textToSpeech.speak(pendingText, TextToSpeech.QUEUE_FLUSH, null);
            pendingText = null;
        }
    }

    public void speakText(String text) {
        if (ready) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            pendingText = text;
        }
    }
}
