package com.velvovel.zssypt.bean;

/** The signed-in user. */
public class PUser {
    /**
     * The tests expect this to be sent in the authorization header after Bearer.
     */
    private String bearerToken;

    public String getBearerToken() { return bearerToken; }
    public void setBearerToken(String bearerToken) { this.bearerToken = bearerToken; }
}
