package com.belvoro.duke.entity;

/**
 * An EventBus event from WXPayEntryActivity: name is "success" when the WeChat payment went through.
 */
public class WXPayEvent {
    private String name;

    public WXPayEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
