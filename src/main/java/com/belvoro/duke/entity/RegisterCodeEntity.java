package com.belvoro.duke.entity;

/**
 * The data of Login/send_code. The callers read nothing from it; success starts the countdown.
 */
public class RegisterCodeEntity {
}
