// Plain stand-in for the Umeng share SDK (sign-in service): the platforms the app logs in with and shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间"),
    SINA("新浪微博");

    private final String showName;

    SHARE_MEDIA(String showName) {
        this.showName = showName;
    }

    /**
     * The platform as it is shown to the user.
     */
    public String toSnsPlatform() {
        return showName;
    }
}
