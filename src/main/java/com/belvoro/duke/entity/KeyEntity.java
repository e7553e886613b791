/*
 * Wraps a single door password string with a getter and setter and no checks, so null or empty
 * values pass through unchanged.
 */
package com.belvoro.duke.entity;

public class KeyEntity {

    private String door_password;

    public String getDoor_password() {
        return door_password;
    }

    public void setDoor_password(String door_password) {
        this.door_password = door_password;
    }
}
