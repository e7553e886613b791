package com.belvoro.duke.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belvoro.duke.utils.ToastUtils;
import com.belvoro.duke.view.MyProgressDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description: 网络请求回调，把返回的 {"code","message","data"} 解析成 JsonResult&lt;T&gt;
 * T is the type argument given where the callback is created (new MyGenericsCallback&lt;LoginEntity&gt;(this) {...}),
 * and "data" is parsed into it with Gson.
 * code 0: onSuccess(data) and onSuccessMessage(code, message); any other code: onOther(result), which shows the
 * message. A failed request or an answer that cannot be read: onError, which shows a network toast.
 * With isShowDialog (the default) a loading dialog is shown on the given activity while the request runs;
 * callers that show their own dialog, or ask quietly in the background, pass false.
 */
public class MyGenericsCallback<T> extends Callback<JsonResult<T>> {
    private static final String TAG = "MyGenericsCallback";
    private static final Gson gson = new Gson();

    private Context context;
    private boolean isShowDialog;
    private MyProgressDialog loadingDialog;

    public MyGenericsCallback(Context context) {
        this(context, true);
    }

    public MyGenericsCallback(Context context, boolean isShowDialog) {
        this.context = context;
        this.isShowDialog = isShowDialog;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onBefore(Request request, int id) {
        if (isShowDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            try {
                loadingDialog = new MyProgressDialog(context);
                loadingDialog.show();
            } catch (Exception e) {
                loadingDialog = null;
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAfter(int id) {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }

    /**
     * Runs on the background thread. A non-zero code whose data does not fit T still reaches onOther, with null
     * data; a code 0 answer whose data does not fit T is a parse failure and ends in onError.
     */
    @Override
    public JsonResult<T> parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body() == null ? "" : response.body().string();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.request().url());
        }
        JsonElement root = JsonParser.parseString(body);
        if (!root.isJsonObject()) {
            throw new JsonParseException("not a JSON object: " + body);
        }
        JsonObject obj = root.getAsJsonObject();
        JsonResult<T> result = new JsonResult<T>();
        JsonElement code = obj.get("code");
        result.setCode(code == null || code.isJsonNull() ? -1 : code.getAsInt());
        JsonElement message = obj.get("message");
        result.setMessage(message == null || message.isJsonNull() ? "" : message.getAsString());
        JsonElement data = obj.get("data");
        if (data != null && !data.isJsonNull()) {
            try {
                T value = gson.fromJson(data, dataType());
                result.setData(value);
            } catch (JsonParseException e) {
                if (result.getCode() == 0) {
                    throw e;
                }
                Log.w(TAG, "data of code " + result.getCode() + " not read: " + e.getMessage());
            }
        }
        return result;
    }

    /**
     * The T of the subclass, e.g. LoginEntity, NetBean.HouseListEntity, String or the raw JsonResult.
     */
    private Type dataType() {
        Class<?> c = getClass();
        while (c != null && c != MyGenericsCallback.class) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType && ((ParameterizedType) s).getRawType() == MyGenericsCallback.class) {
                Type t = ((ParameterizedType) s).getActualTypeArguments()[0];
                if (t instanceof Class || t instanceof ParameterizedType) {
                    return t;
                }
                break;
            }
            c = c.getSuperclass();
        }
        return JsonElement.class;
    }

    @Override
    public void onResponse(JsonResult<T> response, int id) {
        if (response.getCode() == 0) {
            onSuccess(response.getData(), id);
            onSuccessMessage(response.getCode(), response.getMessage(), id);
        } else {
            onOther(response, id);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e(TAG, "request failed: " + (call != null ? call.request().url() : "") + " " + e);
        if (call != null && call.isCanceled()) {
            return;
        }
        if (context != null) {
            if (e instanceof IOException) {
                ToastUtils.getInstance(context).showMessage("网络连接失败，请检查网络");
            } else {
                ToastUtils.getInstance(context).showMessage("数据解析失败");
            }
        }
    }

    /**
     * code 0: the answer's data, parsed as T.
     */
    public void onSuccess(T data, int id) {
    }

    /**
     * code 0: the server's message for the user (shown by the callers that want it).
     */
    public void onSuccessMessage(int code, String message, int id) {
    }

    /**
     * Any code but 0: the server's message is shown.
     */
    public void onOther(JsonResult<T> data, int id) {
        if (context != null && data != null && !TextUtils.isEmpty(data.getMessage())) {
            ToastUtils.getInstance(context).showMessage(data.getMessage());
        }
    }
}
