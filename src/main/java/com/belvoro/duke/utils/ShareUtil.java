package com.belvoro.duke.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.belvoro.duke.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * description: 分享链接
 * Creating one opens a list of the platforms (微信, 微信朋友圈, QQ, QQ空间); the picked one gets the
 * link through Umeng with the title, the description and the app logo as thumbnail, and the
 * result is shown as a toast.
 */
public class ShareUtil {
    private static final String[] NAMES = {"微信", "微信朋友圈", "QQ", "QQ空间"};
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    private final Context context;
    private final Activity activity;
    private final String title;
    private final String description;
    private final String url;

    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showResult(platform, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showResult(platform, "分享失败:" + (t == null ? "" : t.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showResult(platform, "分享取消");
        }
    };

    public ShareUtil(Context context, Activity activity, String title, String description, String url) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.url = url;
        showPlatforms();
    }

    private void showPlatforms() {
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        share(PLATFORMS[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        boolean isWeixin = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE;
        // Moments and QQ空间 go through the WeChat and QQ apps, so those are what must be installed.
        if (!UMShareAPI.get(activity).isInstall(activity, isWeixin ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ)) {
            Toast.makeText(context, isWeixin ? "请先安装微信客户端" : "请先安装QQ客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, R.drawable.logo_1));
        web.setDescription(description);
        new ShareAction(activity).setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener).share();
    }

    private void showResult(SHARE_MEDIA platform, String result) {
        String name = "";
        for (int i = 0; i < PLATFORMS.length; i++) {
            if (PLATFORMS[i] == platform) {
                name = NAMES[i];
            }
        }
        Toast.makeText(context, name + result, Toast.LENGTH_SHORT).show();
    }
}
