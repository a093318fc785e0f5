package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

/** Stand-in for a sign-in result: its status and, on success, the account. */
public final class GoogleSignInResult {
    private final Status status_;
    private final GoogleSignInAccount account_;

    GoogleSignInResult(Status status, GoogleSignInAccount account) {
        status_ = status;
        account_ = account;
    }

    public Status getStatus() {
        return status_;
    }

    public boolean isSuccess() {
        return status_.isSuccess();
    }

    public GoogleSignInAccount getSignInAccount() {
        return account_;
    }
}
