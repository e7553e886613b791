/*
 * Stores member_list_id and jpush with getters and setters and no checks; jpush is kept exactly as
 * given and is never derived from the id or from any name here.
 */
package com.belvoro.duke.entity;

public class RegisterEntity {
    //member_list_id : 用户id
    //jpush : 用户登陆别名（用户名+用户id）
    private String jpush;
    private String member_list_id;

    public String getMember_list_id() {
        return member_list_id;
    }

    public void setMember_list_id(String member_list_id) {
        this.member_list_id = member_list_id;
    }

    public String getJpush() {
        return jpush;
    }

    public void setJpush(String jpush) {
        this.jpush = jpush;
    }
}
