package com.belvoro.duke.http;

import android.content.Context;

import com.belvoro.duke.R;
import com.belvoro.duke.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 公共网络请求
 * One POST to the url: the params go as form fields, and with any file the request is multipart/form-data.
 * The answer goes to the callback (normally a MyGenericsCallback). The client is the one built in MyApplication,
 * which keeps the session cookie and, when set, points every request at the configured server.
 */
public class CommonOkhttp {
    private String url;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final List<FileParam> files = new ArrayList<FileParam>();
    private Callback callback;

    public void putUrl(String url) {
        this.url = url;
    }

    /**
     * A null value is sent as an empty field.
     */
    public void putParams(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    public void putFile(String name, String filename, File file) {
        files.add(new FileParam(name, filename, file));
    }

    public void putCallback(Callback callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void Execute() {
        PostFormBuilder builder = OkHttpUtils.post().url(url).params(params);
        for (FileParam f : files) {
            builder.addFile(f.name, f.filename, f.file);
        }
        builder.build().execute(callback);
    }

    /**
     * For a list answer that came back empty: past the first page it tells the user the list has ended; an empty
     * first page simply leaves the list empty.
     */
    public void showNoData(Context context, int page) {
        if (context != null && page != 1) {
            ToastUtils.getInstance(context).showMessage(context.getResources().getString(R.string.list_bottom));
        }
    }

    private static class FileParam {
        final String name;
        final String filename;
        final File file;

        FileParam(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
