// Stand-in for Stetho (Chrome debugging bridge): a debug tool with nothing to open here, so initialisation does nothing.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {

    public static void initializeWithDefaults(Context context) {
    }
}
