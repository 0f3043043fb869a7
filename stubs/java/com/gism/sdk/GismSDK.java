// Stand-in for UC's Gism ad SDK (an ad service): it only logs.
package com.gism.sdk;

import android.util.Log;

public final class GismSDK {

    private static final String TAG = "GismSDK";

    public static void init(GismConfig config) {
        Log.d(TAG, "init" + config.fields);
    }

    public static void onEvent(String event) {
        Log.d(TAG, "onEvent " + event);
    }

    public static void onLaunchApp() {
        Log.d(TAG, "onLaunchApp");
    }

    public static void onExitApp() {
        Log.d(TAG, "onExitApp");
    }
}
