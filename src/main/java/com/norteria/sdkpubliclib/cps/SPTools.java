/*
 * Logs debug and error messages under the tag CPS through android.util.Log.
 */
package com.norteria.sdkpubliclib.cps;

import android.util.Log;

public final class SPTools {

    private static final String TAG = "CPS";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
