package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/** Stand-in for a signed-in Google account: its name and the scopes granted to it. */
public final class GoogleSignInAccount {
    private final String email_;
    private final Set<Scope> grantedScopes_;

    GoogleSignInAccount(String email, Set<Scope> grantedScopes) {
        email_ = email;
        grantedScopes_ = grantedScopes;
    }

    public String getEmail() {
        return email_;
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes_;
    }
}
