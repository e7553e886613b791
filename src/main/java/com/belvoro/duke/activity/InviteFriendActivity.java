/*
 * Shows the user's invite code and lets them share an invite link to WeChat friends, WeChat
 * Moments, QQ or QQ Zone through the Umeng share SDK. onCreate calls okhttpGet, whose success
 * fills the code view and shareUrl. Each share button first asks for storage permission through
 * PermissionUtils, then checks that the matching client app is installed, then calls share. share
 * refetches and stops if shareUrl is still null. Share outcomes come back through umShareListener
 * as a toast built by showShareRsult, while onActivityResult and onRequestPermissionsResult pass
 * platform results on to Umeng and PermissionsManager.
 */
package com.belvoro.duke.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.GetTelphoneEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.runtimepermissions.PermissionUtils;
import com.belvoro.duke.runtimepermissions.PermissionsManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class InviteFriendActivity extends BaseActivity {
    @Bind(R.id.invite_tv_weixin)
    TextView inviteTvWeixin;
    @Bind(R.id.invite_tv_pyq)
    TextView inviteTvPyq;
    @Bind(R.id.invite_tv_qq)
    TextView inviteTvQq;
    @Bind(R.id.invite_tv_zone)
    TextView inviteTvZone;
    @Bind(R.id.invite_tv_code)
    TextView inviteTvCode;

    /**
     * Passed to every ShareAction in share; onStart does nothing, and the other three callbacks
     * toast the platform name followed by the outcome text.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showShareRsult(share_media, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showShareRsult(share_media, "分享失败:" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showShareRsult(share_media, "分享取消");
        }
    };

    /**
     * Path suffix returned by the server; it stays null until an okhttpGet response succeeds, and
     * share uses that null to tell whether the invite data has loaded.
     */
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_invite_friend);
        // Binding must come after setBaseContentView so the ids it looks up exist in the inflated
        // layout.
        ButterKnife.bind(this);
        initTitle();
        // The request starts at creation so the code and link are normally loaded before the user
        // taps a share button.
        okhttpGet();
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("邀请好友");
    }

    /**
     * All four share buttons go through one handler; the branches differ only in which client is
     * checked for installation and which platform is passed to share.
     */
    @OnClick({R.id.invite_tv_weixin, R.id.invite_tv_pyq, R.id.invite_tv_qq, R.id.invite_tv_zone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_tv_weixin://微信好友
                // Only onGranted is overridden, so if storage permission is refused nothing in
                // this branch runs.
                PermissionUtils.multiplePermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "您需要同意存储权限以使用分享功能", new PermissionUtils.OnPermissionResult() {
                    @Override
                    public void onGranted() {
                        boolean installWeixin = UMShareAPI.get(InviteFriendActivity.this).isInstall(InviteFriendActivity.this, SHARE_MEDIA.WEIXIN);
                        if (!installWeixin) {
                            Toast.makeText(InviteFriendActivity.this, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                        } else {
                            share(SHARE_MEDIA.WEIXIN);
                        }
                    }
                });

                break;
            case R.id.invite_tv_pyq://微信朋友圈
                PermissionUtils.multiplePermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "您需要同意存储权限以使用分享功能", new PermissionUtils.OnPermissionResult() {
                    @Override
                    public void onGranted() {
                        // Moments is reached through the WeChat client, so the install check uses
                        // WEIXIN even though the share target is WEIXIN_CIRCLE.
                        boolean installWeixin = UMShareAPI.get(InviteFriendActivity.this).isInstall(InviteFriendActivity.this, SHARE_MEDIA.WEIXIN);
                        if (!installWeixin) {
                            Toast.makeText(InviteFriendActivity.this, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                        } else {
                            share(SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                    }
                });

                break;
            case R.id.invite_tv_qq://QQ好友
                PermissionUtils.multiplePermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "您需要同意存储权限以使用分享功能", new PermissionUtils.OnPermissionResult() {
                    @Override
                    public void onGranted() {
                        boolean isInstallQQ = UMShareAPI.get(InviteFriendActivity.this).isInstall(InviteFriendActivity.this, SHARE_MEDIA.QQ);
                        if (!isInstallQQ){
                            Toast.makeText(InviteFriendActivity.this, "请先安装QQ客户端", Toast.LENGTH_SHORT).show();
                        }else {
                            share(SHARE_MEDIA.QQ);
                        }
                    }
                });

                break;
            case R.id.invite_tv_zone://QQ空间
                PermissionUtils.multiplePermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "您需要同意存储权限以使用分享功能", new PermissionUtils.OnPermissionResult() {
                    @Override
                    public void onGranted() {
                        // QQ Zone sharing also depends on the QQ client, so the install check uses
                        // QQ while the target is QZONE.
                        boolean isInstallQQ = UMShareAPI.get(InviteFriendActivity.this).isInstall(InviteFriendActivity.this, SHARE_MEDIA.QQ);
                        if (!isInstallQQ){
                            Toast.makeText(InviteFriendActivity.this, "请先安装QQ客户端", Toast.LENGTH_SHORT).show();
                        }else {
                            share(SHARE_MEDIA.QZONE);
                        }
                    }
                });

                break;
        }
    }

    /**
     * Builds a new CommonOkhttp for each call, with the URL, a type=1 parameter and a callback,
     * then sends it with Execute. It runs at creation and again from share whenever shareUrl is
     * null, so every tap made before loading finishes starts another request.
     */
    public void okhttpGet() {

        CommonOkhttp mOkHttpHelper = new CommonOkhttp();
        mOkHttpHelper.putUrl("http://www.rental-app.example/index.php?m=Api&c=TenantCenter&a=myCode");
        mOkHttpHelper.putParams("type","1");
        mOkHttpHelper.putCallback(new MyGenericsCallback<GetTelphoneEntity>(InviteFriendActivity.this){
            @Override
            public void onSuccess(GetTelphoneEntity data, int id) {
                // The base callback's handling runs first, and only then are the views and fields
                // updated.
                super.onSuccess(data, id);
                // Any exception here is only printed; null data, for example, throws on getCode
                // and leaves shareUrl null, so the next share tap retries the request.
                try{
                    inviteTvCode.setText(data.getCode());
                    // shareUrl is set only after the code text, so if setText throws, the link is
                    // not stored either.
                    shareUrl = data.getUrl();

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        mOkHttpHelper.Execute();
    }

    private void share(SHARE_MEDIA mPlatform) {
        // Without a link the tap is not queued; the data is requested again and the user is told
        // to try later.
        if (shareUrl == null) {
            okhttpGet();
            Toast.makeText(InviteFriendActivity.this, "邀请信息加载中，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        UMImage image = new UMImage(InviteFriendActivity.this, R.drawable.logo_1);
        UMImage thumb = new UMImage(InviteFriendActivity.this, R.drawable.logo_1);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        //web对象
        UMWeb web = new UMWeb("http://www.rental-app.example/index.php"+shareUrl);
        web.setTitle("邀请好友");//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription("欢迎加入渡客APP~");//描述
        // Sends a web-page card with the title, thumbnail and description to the chosen platform;
        // the outcome arrives at umShareListener.
        new ShareAction(this).setPlatform(mPlatform)
                .withMedia(web)
                .setCallback(umShareListener).share();
    }

    /**
     * Maps the platform to a display name and prefixes it to the result, so WEIXIN_CIRCLE with
     * "分享成功" toasts "微信朋友圈分享成功"; a platform outside these five cases leaves the name empty and
     * only the result text is shown.
     */
    private void showShareRsult(SHARE_MEDIA platform, String result) {
        String mPlatform = "";
        switch (platform) {
            case WEIXIN:
                mPlatform = "微信";
                break;
            case WEIXIN_CIRCLE:
                mPlatform = "微信朋友圈";
                break;
            case QQ:
                mPlatform = "QQ";
                break;
            case QZONE:
                mPlatform = "QQ空间";
                break;
            case SINA:
                mPlatform = "新浪微博";
                break;
        }
        Toast.makeText(this, mPlatform + result, Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result on to the share SDK so that shares completing through another
        // app's activity can report to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the base class has seen the grant results, they are handed to the shared
        // PermissionsManager instance.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
