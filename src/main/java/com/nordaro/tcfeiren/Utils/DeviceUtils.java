/*
 * Reads the identifier from the secure settings through the application context held by
 * BaseApplication.
 */
package com.nordaro.tcfeiren.Utils;

import android.provider.Settings;

import com.nordaro.tcfeiren.BaseApplication;

public class DeviceUtils {

    /** The device's ANDROID_ID. */
    public static String getDeviceId() {
        return Settings.Secure.getString(BaseApplication.getBaseApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
