// Stand-in for Google Play services' GoogleSignInApi (auth): keeps the player signed in on this device; its
// sign-in screen returns the account the player chose (String extra "account"), which then is signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;

public class GoogleSignInApi {
    private static final String TAG = "GoogleSignInApi";

    private static String signedIn;
    private static GoogleSignInOptions screenOptions;
    private static int codes;

    // the account signed in on this device, or null
    public static String getSignedInAccount() {
        return signedIn;
    }

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        GoogleSignInOptions options = (GoogleSignInOptions) client.getApiOptions(Auth.GOOGLE_SIGN_IN_API);
        return new OptionalPendingResult<>(new GoogleSignInResult(signedIn == null ? null : account(signedIn, options)));
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        screenOptions = (GoogleSignInOptions) client.getApiOptions(Auth.GOOGLE_SIGN_IN_API);
        return new Intent("com.google.android.gms.auth.api.signin.SIGN_IN");
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String account = data == null ? null : data.getStringExtra("account");
        if (account == null) {
            return new GoogleSignInResult(null);
        }
        signedIn = account;
        Log.d(TAG, "signed in " + account);
        return new GoogleSignInResult(account(account, screenOptions));
    }

    public void signOut(GoogleApiClient client) {
        Log.d(TAG, "signed out " + signedIn);
        signedIn = null;
    }

    private static GoogleSignInAccount account(String name, GoogleSignInOptions options) {
        String id = String.valueOf(name.hashCode() & 0x7fffffff);
        String serverAuthCode = options == null || options.serverClientId == null ? null
                : "code" + (++codes) + "-" + id + "-" + options.serverClientId;
        return new GoogleSignInAccount(id, serverAuthCode);
    }
}
