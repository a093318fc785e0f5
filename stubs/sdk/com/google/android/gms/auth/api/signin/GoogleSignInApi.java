package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the sign-in API: reads the answer of the phone's sign-in screen (see
 * GoogleSignIn's top comment).
 */
public final class GoogleSignInApi {
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME);
        if (name == null || name.isEmpty()) {
            return new GoogleSignInResult(new Status(Status.SIGN_IN_REQUIRED, null), null);
        }
        return new GoogleSignInResult(new Status(Status.SUCCESS, null), GoogleSignIn.signIn(name));
    }
}
