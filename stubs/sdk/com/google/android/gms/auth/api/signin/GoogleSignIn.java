package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google sign-in (no Google servers here). The sign-in screen belongs to the phone:
 * GoogleSignInClient.getSignInIntent() is an Intent with the action SIGN_IN_ACTION, and the
 * Intent that answers it carries the chosen account's name in the extra
 * AccountManager.KEY_ACCOUNT_NAME ("authAccount"). An answer with a name signs that account in
 * with the options' scopes; it is kept in the app's preferences as the last signed-in account,
 * so it is there again when the app starts anew.
 */
public final class GoogleSignIn {
    public static final String SIGN_IN_ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ACCOUNT_NAME = AccountManager.KEY_ACCOUNT_NAME;

    private static final String PREFERENCES = "google_sign_in_stand_in";
    private static Context context_;
    private static Set<Scope> requestedScopes_ = new HashSet<Scope>();

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        context_ = activity.getApplicationContext();
        requestedScopes_ = new HashSet<Scope>(Arrays.asList(options.getScopeArray()));
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        context_ = context.getApplicationContext();
        SharedPreferences preferences = context_.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String name = preferences.getString("name", null);
        if (name == null) {
            return null;
        }
        Set<Scope> scopes = new HashSet<Scope>();
        for (String scope : preferences.getStringSet("scopes", new HashSet<String>())) {
            scopes.add(new Scope(scope));
        }
        return new GoogleSignInAccount(name, scopes);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }

    static GoogleSignInAccount signIn(String name) {
        Set<String> scopes = new HashSet<String>();
        for (Scope scope : requestedScopes_) {
            scopes.add(scope.toString());
        }
        context_.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("name", name).putStringSet("scopes", scopes).commit();
        return new GoogleSignInAccount(name, new HashSet<Scope>(requestedScopes_));
    }

    static GoogleSignInAccount lastSignedInAccount() {
        return context_ == null ? null : getLastSignedInAccount(context_);
    }
}
