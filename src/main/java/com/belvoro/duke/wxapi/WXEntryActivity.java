/*
 * Empty subclass; all its behaviour comes from the inherited WeChat callback activity.
 */
package com.belvoro.duke.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
