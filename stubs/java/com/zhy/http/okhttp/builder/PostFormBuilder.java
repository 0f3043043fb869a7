// Small replacement for okhttputils (not served), on okhttp3.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PostFormBuilder {

    private static final OkHttpClient client = new OkHttpClient();
    private String url;
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** A param set again replaces the earlier value. */
    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostFormBuilder build() {
        return this;
    }

    /** Sends asynchronously: a 2xx answer's body goes to onResponse, a failure or another status to onError. */
    public void execute(final StringCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        params.forEach((key, value) -> form.add(key, String.valueOf(value)));
        // The callback runs on OkHttp's worker thread here, whereas okhttputils delivers
        // onResponse and onError on the Android main thread.
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(call, e, 0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (response.isSuccessful()) {
                    callback.onResponse(body, 0);
                } else {
                    callback.onError(call, new IOException("HTTP " + response.code()), 0);
                }
            }
        });
    }
}
