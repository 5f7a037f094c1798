// Stand-in for the Facebook SDK's com.facebook.AccessToken (the SDK can't be had here): the current
// token, and the data of the user it was issued for, from which the Graph requests answer.
package com.facebook;

import android.os.Bundle;

public class AccessToken {
    private static AccessToken _current;

    private final String _token;
    private final Bundle _user;

    public AccessToken(String token, Bundle user) {
        _token = token;
        _user = user;
    }

    public static AccessToken getCurrentAccessToken() {
        return _current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        _current = accessToken;
    }

    public String getToken() {
        return _token;
    }

    public Bundle getUser() {
        return _user;
    }
}
