// Stand-in for the CC classroom SDK's EasyOKHttp: real HTTP through OkHttp. Each call POSTs the
// options' parameters as a form to the base URL plus the path.
package com.bokecc.sskt.base.common.network.net;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class EasyOKHttp {

    private final OkHttpClient client;
    private final HttpUrl baseUrl;

    private EasyOKHttp(OkHttpClient client, HttpUrl baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
    }

    public EasyCall createCall(String path, EasyOptions options) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : options.getParams().entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        Request request = new Request.Builder().url(baseUrl.resolve(path)).post(form.build()).build();
        return new EasyCall(client.newCall(request));
    }

    public static class Builder {
        private String baseUrl;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public EasyOKHttp build() {
            return new EasyOKHttp(new OkHttpClient(), HttpUrl.get(baseUrl));
        }
    }
}
