package com.belvoro.duke.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvoro.duke.R;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.utils.ToastUtils;

/**
 * description: BaseActivity
 * Every screen sits under one title bar (back icon, title, right-hand text). A screen puts its own layout below
 * the bar with setBaseContentView; a screen with a bar of its own hides this one (hideTitleBar or
 * getRlTitle().setVisibility(View.GONE)), or replaces the whole content with setContentView.
 * Each screen joins ScreenManagerUtils' stack on create and leaves it when it finishes.
 */
public class BaseActivity extends FragmentActivity {
    private RelativeLayout rlTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private FrameLayout flContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManagerUtils.getInstance().addActivity(this);
        super.setContentView(R.layout.activity_base);
        rlTitle = (RelativeLayout) findViewById(R.id.base_rl_title);
        ivBack = (ImageView) findViewById(R.id.base_iv_back);
        tvTitle = (TextView) findViewById(R.id.base_tv_title);
        tvRight = (TextView) findViewById(R.id.base_tv_right);
        flContent = (FrameLayout) findViewById(R.id.base_fl_content);
    }

    /**
     * Puts the screen's own layout below the title bar.
     */
    public void setBaseContentView(int layoutResID) {
        flContent.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, flContent, true);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Shows the back icon; a tap closes the screen.
     */
    public void setIvBack() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public RelativeLayout getRlTitle() {
        return rlTitle;
    }

    public void hideTitleBar() {
        rlTitle.setVisibility(View.GONE);
    }

    public void showMessage(String str) {
        ToastUtils.getInstance(this).showMessage(str);
    }

    /**
     * Closes this screen and takes it off the activity stack.
     */
    public void finishActivity() {
        ScreenManagerUtils.getInstance().removeActivity(this);
    }

    public void goToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // also when destroyed without finishing (e.g. recreated); a destroyed screen is only dropped from the stack
        ScreenManagerUtils.getInstance().removeActivity(this);
    }
}
