package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

/** Stand-in for Google sign-in options: the scopes a sign-in asks for. */
public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN =
            new GoogleSignInOptions(new Scope("https://www.googleapis.com/auth/games_lite"));

    private final Scope[] scopes_;

    private GoogleSignInOptions(Scope... scopes) {
        scopes_ = scopes;
    }

    public Scope[] getScopeArray() {
        return scopes_.clone();
    }
}
