/*
 * Reads one value from the app's manifest meta data by key, as a string, or null.
 */
package com.norteria.sdkpubliclib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class Util {

    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the application declares none; a missing key also gives null.
            Object value = metaData == null ? null : metaData.get(key);
            // Non-string values are converted with String.valueOf, so an integer 5 gives "5".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // The package's own info not being found is treated like a missing key.
            return null;
        }
    }
}
