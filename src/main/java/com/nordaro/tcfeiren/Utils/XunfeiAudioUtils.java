/*
 * The shared instance keeps one iFlytek SpeechSynthesizer. init creates it once from the
 * application context and returns this, so calls can chain as
 * getInstance().init(context).speakText(text).
 */
package com.nordaro.tcfeiren.Utils;

import android.content.Context;

import com.iflytek.cloud.SpeechSynthesizer;

/**
 * 科大讯飞语音播报. One synthesizer for the whole app, made by the first init.
 */
public class XunfeiAudioUtils {
    private static XunfeiAudioUtils instance;
    private SpeechSynthesizer mTts;

    public static synchronized XunfeiAudioUtils getInstance() {
        if (instance == null) {
            instance = new XunfeiAudioUtils();
        }
        return instance;
    }

    public XunfeiAudioUtils init(Context context) {
        if (mTts == null) {
            mTts = SpeechSynthesizer.createSynthesizer(context.getApplicationContext());
        }
        return this;
    }

    public void speakText(String text) {
        // init must have run first: mTts is set only there.
        mTts.startSpeaking(text);
    }

    public void stopSpeak() {
        if (mTts != null) {
            mTts.stopSpeaking();
        }
    }
}
