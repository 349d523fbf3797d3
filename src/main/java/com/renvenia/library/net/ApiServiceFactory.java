/*
 * Builds Retrofit service proxies that all share one lazily created OkHttpClient. Each call passes
 * through an interceptor that rewrites the request just before it is sent: first the optional host
 * override, then the token header. Because both the property and the token are looked up per
 * request, a change to either takes effect without rebuilding any service.
 */
package com.renvenia.library.net;

import android.text.TextUtils;

import com.renvenia.library.base.BaseApplication;
import com.renvenia.library.common.Session;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit 接口（Gson 解析，RxJava2 Flowable 返回）
 * Every request carries the session token in the "token" header. When the system property
 * {@link #API_URL_PROPERTY} is set (e.g. "http://127.0.0.1:8080"), it replaces the scheme, host and
 * port of every base URL; it is read at each request. Unset, the URLs in the code stand.
 */
public class ApiServiceFactory {

    public static final String API_URL_PROPERTY = "education.api.url";
    private static final String TOKEN_HEADER = "token";

    private static OkHttpClient sClient;

    /**
     * Builds a new Retrofit on each call but always on the shared client. Retrofit rejects a
     * baseUrl whose path does not end in "/".
     */
    public static <T> T createAPIService(String baseUrl, Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }

    /**
     * Synchronized so that two threads creating services at the same time cannot build two
     * clients. The timeouts are 15 s for connect and 20 s for read and write.
     */
    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            return chain.proceed(prepare(chain.request()));
                        }
                    })
                    .build();
        }
        return sClient;
    }

    private static Request prepare(Request request) {
        Request.Builder builder = request.newBuilder();
        String apiUrl = System.getProperty(API_URL_PROPERTY);
        if (!TextUtils.isEmpty(apiUrl)) {
            // HttpUrl.get throws IllegalArgumentException on a malformed value, and that exception
            // surfaces from inside the interceptor for the request being sent.
            HttpUrl target = HttpUrl.get(apiUrl);
            builder.url(request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build());
        }
        String token = currentToken();
        if (!TextUtils.isEmpty(token)) {
            // header() replaces any token header the caller already set instead of adding a second
            // one.
            builder.header(TOKEN_HEADER, token);
        }
        return builder.build();
    }

    private static String currentToken() {
        // With no application instance there is no token, so the request is sent without the
        // header.
        BaseApplication app = BaseApplication.getInstance();
        return app == null ? null : Session.get(app).getToken();
    }
}
