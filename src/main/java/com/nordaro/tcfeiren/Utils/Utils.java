package com.nordaro.tcfeiren.Utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Base64;

import com.igexin.sdk.PushManager;
import com.nordaro.tcfeiren.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class Utils {

    /** The TIMESTAMP header: seconds since the epoch. */
    public static String getTIMESTAMP() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The Getui client id of this device (null until Getui has registered). */
    public static String getClientId() {
        return PushManager.getInstance().getClientid(BaseApplication.getBaseApplicationContext());
    }

    /** A mainland mobile number: 11 digits starting with 1 and 3-9. */
    public static boolean isVaildPhoneNumber(String number) {
        return number != null && number.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Whether the top activity of the running task is className (a full name, or a simple name
     * that the top activity's class name ends with).
     */
    public static boolean isActivityTop(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return !tasks.isEmpty() && tasks.get(0).topActivity != null
                && tasks.get(0).topActivity.getClassName().endsWith(className);
    }

    /** The file's bytes as Base64 without line breaks; null when it cannot be read. */
    public static String file2Base64(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
