// Stand-in for the Facebook SDK's com.facebook.login.LoginResult: the token of a successful login.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken _accessToken;

    public LoginResult(AccessToken accessToken) {
        _accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return _accessToken;
    }
}
