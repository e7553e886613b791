package com.belvoro.duke.entity;

/**
 * The data of login/loginSendSMS, MemberCenter/loginPwd and MemberCenter/editPaypwd. The callers
 * read nothing from it, only that the request succeeded.
 */
public class CommonCodeEntity {
}
