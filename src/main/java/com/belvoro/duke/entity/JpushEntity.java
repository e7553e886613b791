package com.belvoro.duke.entity;

/**
 * Parsed by MyJpushReceiver from the "txt" value of a push message's extras and posted on the
 * default EventBus. No subscriber reads a member of it, so it holds none; unknown keys are skipped
 * by Gson.
 */
public class JpushEntity {
}
