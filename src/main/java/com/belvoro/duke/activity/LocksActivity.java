/*
 * Shows the smart-lock screen with a back button and title. Its right-hand title button opens the
 * lock guide in CommenWebviewActivity, passing a title, a fixed guide URL and an isCookie flag set
 * to true.
 */
package com.belvoro.duke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.belvoro.duke.R;
import com.belvoro.duke.base.BaseActivity;

public class LocksActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_locks);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setIvBack();
        setTvTitle("智能门锁");
        getTvRight().setText("门锁指南");
        // The listener is set on the base class's right title view, and initTitle runs once from
        // onCreate, so one listener is attached.
        getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LocksActivity.this,CommenWebviewActivity.class);
                intent.putExtra("title","门锁指南");
                String url = "http://www.rental-app.example/index.php?m=Api&c=TenantCenter&a=lock";
                intent.putExtra("url",url);
                intent.putExtra("isCookie",true);
                startActivity(intent);
            }
        });
    }
}
