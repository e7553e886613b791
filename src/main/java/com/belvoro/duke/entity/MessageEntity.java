package com.belvoro.duke.entity;

/**
 * One message of the user's message list (TenantCenter/myNews).
 */
public class MessageEntity {
    private String title;
    private String content;
    /**
     * Unix seconds, as text.
     */
    private String addtime;
    /**
     * "1"-"8", picks the icon.
     */
    private String type;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getType() {
        return type;
    }
}
