// Small replacement for okhttputils (not served), on okhttp3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

public final class OkHttpUtils {

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
