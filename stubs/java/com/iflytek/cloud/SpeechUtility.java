// Stand-in for the iFlytek speech SDK's SpeechUtility: the recording engine needs no account, so the app id is taken as given.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
