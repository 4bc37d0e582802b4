/*
 * Holds the app's custom JPush message permission string as a constant.
 */
package com.nordaro.tcfeiren;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.nordaro.tcfeiren.permission.JPUSH_MESSAGE";
    }
}
