package com.belvoro.duke.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvoro.duke.R;

/**
 * Message dialog on R.layout.dialog_common: a text (dialog_tv), an OK button (dialog_tv_ok) and
 * a cancel button (dialog_tv_cancel). Cancel closes the dialog unless the caller sets its own
 * listener; OK does what the caller sets. An empty message or OK text leaves the layout's own
 * text in place.
 */
public class DialogCommon {

    private final CustomDialog dialog;
    private final TextView tv;
    private final TextView tvOk;
    private final TextView tvCancel;

    public DialogCommon(Context context, String content, String okText) {
        dialog = new CustomDialog(context, R.layout.dialog_common);
        dialog.setCanceledOnTouchOutside(true);
        tv = (TextView) dialog.findViewById(R.id.dialog_tv);
        tvOk = (TextView) dialog.findViewById(R.id.dialog_tv_ok);
        tvCancel = (TextView) dialog.findViewById(R.id.dialog_tv_cancel);
        if (!TextUtils.isEmpty(content)) {
            tv.setText(content);
        }
        if (!TextUtils.isEmpty(okText)) {
            tvOk.setText(okText);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The message text.
     */
    public TextView getTv() {
        return tv;
    }

    public TextView getTvOk() {
        return tvOk;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }
}
