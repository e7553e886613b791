package com.belvoro.duke;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * description: Application，初始化网络请求、推送、地图、分享
 * The one OkHttpClient of the app keeps the session cookie in a PersistentCookieJar (cleared on logout).
 * The JVM system property "duke.api.base" (e.g. "http://127.0.0.1:8080") points the app at one server: when set,
 * every request keeps its path and query but goes to that scheme, host and port, so one cookie session spans all
 * the hosts the screens name; Glide's image loads then go through the same client. Unset, requests go where the
 * code says.
 */
public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    public static final String API_BASE_PROPERTY = "duke.api.base";

    @Override
    public void onCreate() {
        super.onCreate();
        initOkHttp();
        JPushInterface.init(this);
        SDKInitializer.initialize(this);
        UMShareAPI.get(this);
    }

    private void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .cookieJar(new PersistentCookieJar(this));
        HttpUrl base = apiBase();
        if (base != null) {
            builder.addInterceptor(new BaseUrlInterceptor(base));
        }
        final OkHttpClient client = builder.build();
        OkHttpUtils.initClient(client);
        if (base != null) {
            // Glide's images (and its downloads) go through the same client, so they reach that server too.
            Glide.get(this).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
                @Override
                public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                    return new ClientLoader(client);
                }

                @Override
                public void teardown() {
                }
            });
        }
    }

    /**
     * Glide's loader for web images, fetching them with the given OkHttp client.
     */
    private static class ClientLoader implements StreamModelLoader<GlideUrl> {
        private final OkHttpClient client;

        ClientLoader(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public DataFetcher<InputStream> getResourceFetcher(final GlideUrl model, int width, int height) {
            return new DataFetcher<InputStream>() {
                private volatile okhttp3.Call call;
                private ResponseBody body;

                @Override
                public InputStream loadData(Priority priority) throws Exception {
                    call = client.newCall(new Request.Builder().url(model.toStringUrl()).build());
                    Response response = call.execute();
                    body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " " + model.toStringUrl());
                    }
                    return body.byteStream();
                }

                @Override
                public void cleanup() {
                    if (body != null) {
                        body.close();
                    }
                }

                @Override
                public String getId() {
                    return model.getCacheKey();
                }

                @Override
                public void cancel() {
                    if (call != null) {
                        call.cancel();
                    }
                }
            };
        }
    }

    /**
     * The server named by "duke.api.base", or null when it is unset or not an http(s) address.
     */
    private static HttpUrl apiBase() {
        String value = System.getProperty(API_BASE_PROPERTY);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        HttpUrl base = HttpUrl.parse(value.trim());
        if (base == null) {
            Log.e(TAG, API_BASE_PROPERTY + " is not an http(s) address: " + value);
            return null;
        }
        Log.i(TAG, "all requests go to " + base.scheme() + "://" + base.host() + ":" + base.port());
        return base;
    }

    /**
     * Sends each request to the base's scheme, host and port, keeping its path and query.
     */
    private static class BaseUrlInterceptor implements Interceptor {
        private final HttpUrl base;

        BaseUrlInterceptor(HttpUrl base) {
            this.base = base;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder()
                    .scheme(base.scheme())
                    .host(base.host())
                    .port(base.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
