/*
 * Starts the activity of class cls from context with a plain explicit intent and no extras.
 */
package com.nordaro.tcfeiren.Utils;

import android.content.Context;
import android.content.Intent;

public class ActivityUtils {

    public static void startAvtivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
