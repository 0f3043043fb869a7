/*
 * Turns a string map into JSON object text, so {a=1} gives {"a":"1"}.
 */
package com.norteria.sdkpubliclib.utils;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

public final class CPSUtil {

    public static String toContent(Context context, HashMap<String, String> params) {
        return new JSONObject(params).toString();
    }
}
