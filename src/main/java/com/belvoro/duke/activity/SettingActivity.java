/*
 * Settings screen showing the user's avatar, name and account, fetched when created and again
 * after the profile screen returns RESULT_OK. onViewClicked sends clicks to the profile, password
 * and about-us screens, a version check, or a logout confirmation. showDialog builds one
 * DialogCommon for two uses: non-empty content means logout, empty content means the update
 * prompt. An update downloads the apk through OkHttpUtils tagged with this activity and shows
 * progress in the dialog. It then checks the file's package name and signatures against the
 * installed app before opening the installer. isCanClick, isCancel, downloadUrl and progressBar
 * are shared between the dialog handlers and the download callbacks.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;
import com.belvoro.duke.entity.PersonInfoEntity;
import com.belvoro.duke.entity.StateEntity;
import com.belvoro.duke.entity.VersionEntity;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.GlideUtils;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.utils.StaticDataUtils;
import com.belvoro.duke.view.CircleImageView;
import com.belvoro.duke.view.DialogCommon;
import com.tencent.mm.opensdk.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.CookieJar;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.setting_iv)
    CircleImageView settingIv;
    @Bind(R.id.setting_tv_name)
    TextView settingTvName;
    @Bind(R.id.setting_tv_phone)
    TextView settingTvPhone;
    @Bind(R.id.setting_rl_info)
    RelativeLayout settingRlInfo;
    @Bind(R.id.setting_tv_pwd)
    TextView settingTvPwd;
    @Bind(R.id.setting_tv_about_us)
    TextView settingTvAboutUs;
    @Bind(R.id.setting_tv_updata)
    TextView settingTvUpdata;
    @Bind(R.id.my_authing_tv_out)
    TextView myAuthingTvOut;
    /**
     * Replaced on every showDialog call, so the download callbacks act on whichever dialog was
     * built last.
     */
    private DialogCommon dialogCommon;
    /**
     * False while a download runs. It blocks a second DownloadFile start and switches the update
     * dialog's cancel button from dismissing the dialog to cancelling the request.
     */
    private boolean isCanClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initTitle();
        okhttpGetInfo();
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("设置");
    }

    @OnClick({R.id.setting_rl_info, R.id.setting_tv_pwd,
            R.id.setting_tv_about_us, R.id.setting_tv_updata, R.id.my_authing_tv_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_rl_info:
                Intent intent = new Intent(this, PersonInfoActivity.class);
                // Request code 1002 is matched in onActivityResult to refresh the profile.
                startActivityForResult(intent, 1002);
                break;
            case R.id.setting_tv_pwd:
                Intent intent1 = new Intent(this, PswManagerActivity.class);
                startActivity(intent1);
                break;
            case R.id.setting_tv_about_us:
                Intent intent2 = new Intent(this, CommenWebviewActivity.class);
                intent2.putExtra("title", "关于我们");
                intent2.putExtra("url", "http://www.shop.example/index.php?m=Api&c=TenantCenter&a=aboutus");
                intent2.putExtra("isCookie", true);
                startActivity(intent2);
                break;
            case R.id.setting_tv_updata:
                okhttpGetVersion();
                break;
            case R.id.my_authing_tv_out:
                // Passing non-empty content is what makes showDialog treat this as the logout
                // dialog.
                showDialog("是否退出当前账号", "确定");
                break;
        }
    }

    /**
     * content selects the mode: non-empty gives the logout confirmation, while the empty string
     * passed by okhttpGetVersion gives the update prompt.
     */
    private void showDialog(final String content, String okText) {
        dialogCommon = new DialogCommon(this, content,okText);
        // Taken from the dialog's own view so that inProgress and onError can drive this dialog's
        // bar.
        progressBar = (ProgressBar) dialogCommon.getDialog().findViewById(R.id.dialog_progress);
        if (!TextUtils.isEmpty(content)) {
            // In logout mode only the cancel text colour is set here; no listener is attached by
            // this method.
            dialogCommon.getTvCancel().setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            dialogCommon.getTvCancel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // During a download, cancel aborts every request tagged with this activity and
                    // sets isCancel, so onError resets the dialog instead of showing an error;
                    // otherwise cancel just closes the dialog.
                    if (!isCanClick) {
                        OkHttpUtils.getInstance().cancelTag(SettingActivity.this);
                        isCancel = true;
                    } else {
                        dialogCommon.getDialog().dismiss();
                    }
                }
            });
        }
        dialogCommon.getTvOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(content)) {
                    dialogCommon.getDialog().dismiss();
                    logout();
                } else {
                    DownloadFile();
                    // A press that starts a new download clears isCancel, so a cancel from an
                    // earlier attempt no longer suppresses error toasts.
                    isCancel = false;
                }
            }
        });
        dialogCommon.getDialog().show();
    }

    private void logout() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.shop.example/index.php?m=Api&c=Login&a=logout");
        commonOkhttp.putCallback(new MyGenericsCallback<StateEntity>(this) {
            @Override
            public void onSuccess(StateEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // On success the stored userId, pwd and serviceType preferences are removed,
                    // then the cookies, before the activity stack is cleared and MainActivity
                    // opens.
                    SPUtils.removePreference(SettingActivity.this, "userId");
                    SPUtils.removePreference(SettingActivity.this, "pwd");
                    SPUtils.removePreference(SettingActivity.this, "serviceType");
                    CookieJar cookieJar = OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
                    // Cookies are cleared only when the client's jar is a PersistentCookieJar; any
                    // other jar type is left as is.
                    if (cookieJar instanceof PersistentCookieJar) {
                        ((PersistentCookieJar) cookieJar).clear();
                    }
                    ScreenManagerUtils.getInstance().clearActivityStack();
                    startActivity(new Intent(SettingActivity.this, MainActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        commonOkhttp.Execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the profile screen (request 1002) reports RESULT_OK; a cancelled
        // edit keeps the data already shown.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            okhttpGetInfo();
        }
    }

    public void okhttpGetInfo() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.shop.example/index.php?m=Api&c=TenantCenter&a=myInfo");
        commonOkhttp.putCallback(new MyGenericsCallback<PersonInfoEntity>(this) {
            @Override
            public void onSuccess(PersonInfoEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // The server returns a relative head-picture path, which is appended to the
                    // site root to form the image address.
                    GlideUtils.loadImageViewHead(SettingActivity.this, "http://www.shop.example" + data.getMember_list_headpic(), settingIv);

                    settingTvName.setText(data.getMember_list_realname());

                    settingTvPhone.setText(data.getMember_list_account());

                } catch (Exception e) {
                    // Any failure stops the remaining view updates and is only printed.
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    /**
     * 获取版本名
     */
    public String getVersionName() {
        PackageManager packageManager;
        PackageInfo packageInfo;
        String VersionName;
        try {
            packageManager = this.getPackageManager();
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            VersionName = packageInfo.versionName;
            Log.i("-----", "versionName:" + VersionName);
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to "1.0" when package info cannot be read, so okhttpGetVersion still has
            // a value to compare.
            VersionName = "1.0";
        }
        return VersionName;
    }

    public void okhttpGetVersion() {
        CommonOkhttp commonOkhttp = new CommonOkhttp();
        commonOkhttp.putUrl("http://www.shop.example/index.php?m=Api&c=TenantCenter&a=version");
        commonOkhttp.putCallback(new MyGenericsCallback<VersionEntity>(this) {
            @Override
            public void onSuccess(VersionEntity data, int id) {
                super.onSuccess(data, id);
                try {
                    // An empty version or url is treated as no update being available.
                    if (TextUtils.isEmpty(data.getVersions()) || TextUtils.isEmpty(data.getUrl())) {
                        showMessage("当前已是最新版本");
                    } else {
                        // Versions are compared as exact strings, so any difference, higher or
                        // lower, offers the update; server "1.2" against installed "1.2" shows the
                        // up-to-date message instead.
                        if (TextUtils.equals(data.getVersions(), getVersionName())) {
                            showMessage("当前已是最新版本");
                        } else {
                            // Kept for DownloadFile, which prefixes it with the site root.
                            downloadUrl = data.getUrl();
                            showDialog("", "更新");
                        }
                    }
                } catch (Exception e) {
                    // Any error while handling the response is reported to the user as already
                    // being up to date.
                    showMessage("当前已是最新版本");
                    e.printStackTrace();
                }
            }
        });
        commonOkhttp.Execute();
    }

    private String downloadUrl;

    ProgressBar progressBar;
    /**
     * Download progress as a whole percent.
     */
    private int pro;
    /**
     * Set by the cancel button so onError can tell a user cancel from a real failure.
     */
    private boolean isCancel;

    public void DownloadFile() {
        // Allows one download at a time: the flag is cleared here and set back in both onError and
        // onResponse.
        if (isCanClick) {
            isCanClick = false;
            String fileName = getResources().getString(R.string.app_name) + ".apk";
            OkHttpUtils.get().url("http://www.shop.example" + downloadUrl)
                    .tag(this)
                    .build().execute(new FileCallBack(StaticDataUtils.outDir + "/duke", fileName) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    isCanClick = true;
                    // After a user cancel, the dialog text and progress bar are reset and the
                    // dialog closed; other errors are shown as a toast with the exception text.
                    if (isCancel) {
                        dialogCommon.getTv().setText("检测到有新版本，马上更新");
                        progressBar.setVisibility(View.GONE);
                        dialogCommon.getDialog().dismiss();
                    } else {
                        Toast.makeText(SettingActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResponse(File response, int id) {
                    isCanClick = true;
                    // The file is deleted and not installed unless isSignedByThisApp confirms the
                    // package and certificates.
                    if (!isSignedByThisApp(response)) {
                        response.delete();
                        Toast.makeText(SettingActivity.this, "安装包校验失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(SettingActivity.this, "下载成功！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The installer is pointed at the saved file with the apk MIME type;
                    // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                    intent.setDataAndType(Uri.parse("file://" + response.getAbsolutePath()), "application/vnd.android.package-archive");
                    startActivity(intent);
                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);
                    // progress is a fraction of the whole, so 0.425 becomes pro 42 because the int
                    // cast truncates.
                    pro = (int) (progress * 100);
                    // Below 100 the bar and percentage are updated; at 100 they are set once more
                    // and the dialog is closed.
                    if (pro < 100) {
                        progressBar.setVisibility(View.VISIBLE);
                        dialogCommon.getTv().setText(pro + "%");
                        progressBar.setProgress(pro);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(pro);
                        dialogCommon.getTv().setText(pro + "%");
                        dialogCommon.getDialog().dismiss();
                    }
                    Log.i("-----------", pro + "");
                }
            });
        } else {
            showMessage("正在更新，请稍后...");
        }
    }

    /**
     * Returns true only when the archive parses, names this app's package, carries at least one
     * signature, and its signature set equals the installed app's; any exception counts as false.
     */
    private boolean isSignedByThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Comparing sets ignores order and duplicates, so the same certificates listed in a
            // different order still match.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
