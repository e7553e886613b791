// Small working replacement, written for this app, of the okhttputils library's RequestCall: runs
// one built request on the shared client and hands its outcome to a Callback.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request ready to run. execute enqueues it: onBefore first, then onResponse (after
 * parseNetworkResponse on the background thread) or onError, then onAfter, each on the main
 * thread. A call cancelled (cancel, or OkHttpUtils.cancelTag) before its response was handed on
 * ends in onError with an IOException "Canceled" and a call whose isCanceled() is true: the
 * update download's onError in SettingActivity resets its dialog on that, and
 * MyGenericsCallback.onError passes over such calls.
 */
public class RequestCall {

    /**
     * Used when execute is given no callback: reads nothing and tells nobody.
     */
    private static final Callback<Object> NONE = new Callback<Object>() {
        @Override
        public Object parseNetworkResponse(Response response, int id) {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };

    private final Request request;
    private final Exception buildError;
    private final int id;
    private volatile Call call;
    private volatile boolean cancelled;

    public RequestCall(Request request, Exception buildError, int id) {
        this.request = request;
        this.buildError = buildError;
        this.id = id;
    }

    public void execute(Callback callback) {
        final Callback cb = callback != null ? callback : NONE;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        if (request == null) {
            // The url could not be used: reported like any other failure.
            utils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    cb.onBefore(null, id);
                    cb.onError(null, buildError, id);
                    cb.onAfter(id);
                }
            });
            return;
        }
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                cb.onBefore(request, id);
            }
        });
        call = utils.getOkHttpClient().newCall(request);
        if (cancelled) {
            call.cancel();
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                deliverError(utils, cb, failed, e);
            }

            @Override
            public void onResponse(Call done, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(utils, cb, done, new IOException("request failed, response's code is : " + response.code()));
                        return;
                    }
                    final Object result = cb.parseNetworkResponse(response, id);
                    if (done.isCanceled()) {
                        deliverError(utils, cb, done, new IOException("Canceled"));
                        return;
                    }
                    utils.runOnMain(new Runnable() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void run() {
                            cb.onResponse(result, id);
                            cb.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    deliverError(utils, cb, done, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void deliverError(OkHttpUtils utils, final Callback cb, final Call failed, final Exception e) {
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                cb.onError(failed, e, id);
                cb.onAfter(id);
            }
        });
    }

    public void cancel() {
        cancelled = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }
}
