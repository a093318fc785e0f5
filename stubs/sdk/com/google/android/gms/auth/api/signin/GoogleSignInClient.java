package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/** Stand-in for the Google sign-in client; GoogleSignIn's top comment tells how it signs in. */
public final class GoogleSignInClient {
    private final GoogleSignInOptions options_;

    GoogleSignInClient(GoogleSignInOptions options) {
        options_ = options;
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.SIGN_IN_ACTION);
    }

    /** Succeeds only for an account that signed in before and holds the options' scopes. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.lastSignedInAccount();
        if (GoogleSignIn.hasPermissions(account, options_.getScopeArray())) {
            return Task.forResult(account);
        }
        return Task.forFailure();
    }
}
