// Stand-in for Tencent Bugly's CrashReport: the real SDK uploads to Bugly's servers, which can't be
// reached here, so crashes are only logged (CrashHandler still catches them).
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
        }
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i("CrashReport", "crash reports for " + appId + " stay on this device");
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        initCrashReport(context, appId, debug);
    }
}
