// Stand-in for com.facebook.AccessToken of the Facebook Android SDK.
package com.facebook;

/**
 * The token of a signed-in account.
 */
public final class AccessToken {

    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
