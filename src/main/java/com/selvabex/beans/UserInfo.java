/*
 * Holds the signed-in user's session key, fixed at creation.
 */
package com.selvabex.beans;

/**
 * 登录用户
 */
public class UserInfo {
    private String session_key;

    public UserInfo(String session_key) {
        this.session_key = session_key;
    }

    public String getSession_key() {
        return session_key;
    }
}
