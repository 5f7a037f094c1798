// Stand-in for Google Play services' GoogleSignInResult (auth): the signed-in account, or none on failure.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    @Override
    public String toString() {
        return "GoogleSignInResult{success=" + isSuccess() + (account == null ? "" : ", id=" + account.getId()) + "}";
    }
}
