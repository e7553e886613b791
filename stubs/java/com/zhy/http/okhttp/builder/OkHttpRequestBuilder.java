// Small working replacement, written for this app, of the okhttputils library's request builder
// base: the url, tag, id and parameters a request is built from.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * What GetBuilder and PostFormBuilder share. Parameters keep the order they were added in; a
 * null value is sent as an empty one.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected int id;
    protected Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T id(int id) {
        this.id = id;
        return self();
    }

    /**
     * Replaces the parameters with a copy of the given ones.
     */
    public T params(Map<String, String> params) {
        this.params = new LinkedHashMap<>();
        if (params != null) {
            this.params.putAll(params);
        }
        return self();
    }

    /**
     * The okhttp request these settings describe; throws IllegalArgumentException for a url
     * okhttp cannot use.
     */
    protected abstract Request buildRequest();

    public RequestCall build() {
        Request request = null;
        Exception error = null;
        try {
            if (url == null) {
                throw new IllegalArgumentException("url == null");
            }
            request = buildRequest();
        } catch (Exception e) {
            error = e;
        }
        return new RequestCall(request, error, id);
    }

    protected static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
