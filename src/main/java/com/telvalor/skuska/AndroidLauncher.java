/*
 * An Android activity that hosts the libGDX game in a RelativeLayout over a full-screen colored
 * background, adds an ad banner, and connects Google games sign-in and Facebook callbacks to the
 * game. onCreate builds the resolver, the game and the views in a fixed order and then installs
 * the layout. Sign-in results from either the silent or the interactive path are stored in
 * google_sign_in_account_, and the game is then notified on its render thread through
 * Gdx.app.postRunnable. The bottom margin of gameViewParams_ is the shared state that reserves
 * room for the banner, and several methods adjust it and then lay the view out again.
 */
package com.telvalor.skuska;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telvalor.skuska.services.ActionResolverAndroid;
import com.telvalor.skuska.services.AdHelper;
import com.telvalor.skuskaC.GdxTapDrag;

public class AndroidLauncher extends AndroidApplication {
	/**
	 * Shared by the game view and AdHelper.createAdView; its bottomMargin is the space kept free
	 * below the game and is changed by turnOffTheAd, setGameViewParamsMargin and
	 * setBottomMarginToAdHeight.
	 */
	public final RelativeLayout.LayoutParams gameViewParams_ = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    );
	public GdxTapDrag game_;
    public ActionResolverAndroid resolver_;
	public CallbackManager callbackManager_;
    public AdView adView_;
    public RelativeLayout layout_;
    /**
     * Null until a sign-in succeeds; each success path assigns it before posting signInSucceeded_,
     * so the game can read it from that callback.
     */
    public GoogleSignInAccount google_sign_in_account_;
    public String TAG = "Main Activity";
    // Sign-in callbacks reach the game on its render thread.
    private final Runnable signInSucceeded_ = new Runnable() {
        @Override
        public void run() {
            game_.onSignInSucceeded();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout layout = new RelativeLayout(this);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                      		 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// Asks for 8 bits per channel, including alpha, for the GL surface.
		config.a = 8;
		config.b = 8;
		config.r = 8;
		config.g = 8;


        // The resolver and the game refer to each other, so the game is built with the resolver
        // and then handed back through setGame; the layout passed in is the same one later set as
        // the content view.
        resolver_ = new ActionResolverAndroid(this, this, layout);
        game_ = new GdxTapDrag(resolver_);
        resolver_.setGame(game_);

        View fillBgView = new View(this);
        fillBgView.setBackgroundColor(0xFF45B2BC);

        // The background is sized to the display's pixel size so it covers the area behind the
        // game view, which only wraps its content.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        RelativeLayout.LayoutParams bgLayoutParams = new RelativeLayout.LayoutParams(
            size.x, size.y);
        fillBgView.setLayoutParams(bgLayoutParams);

        View gameView = initializeForView(game_, config);

        // Added first so it is drawn underneath the game view.
        layout.addView(fillBgView);
        layout.addView(gameView, gameViewParams_);

        MobileAds.initialize(
            getApplicationContext(),
            "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX"
        );

        adView_ = AdHelper.createAdView(layout, gameViewParams_,
            this, resolver_);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        setContentView(layout);

        // Kept so that the margin methods can call requestLayout after changing gameViewParams_.
        layout_ = layout;

		callbackManager_ = CallbackManager.Factory.create();
	}


    /**
     * Hides and destroys the banner and frees its reserved space; unlike the other margin methods
     * it calls game_.update() rather than requestLayout.
     */
    public void turnOffTheAd() {
        adView_.setVisibility(View.GONE);
        adView_.destroy();

        gameViewParams_.bottomMargin = 0;
        game_.update();
    }

    /**
     * Requests a layout even when the margin is unchanged, unlike setBottomMarginToAdHeight.
     */
    public void setGameViewParamsMargin(int margin) {
        gameViewParams_.bottomMargin = margin;
        layout_.requestLayout();
    }


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// Pass on the activity result to the helper for handling
        callbackManager_.onActivityResult(requestCode, resultCode, data);

        // Matches the request code used in startSignInIntent, so only results of the interactive
        // sign-in reach this branch; every result still goes to the Facebook callback manager
        // first.
        if (requestCode == 30321) {
            GoogleSignInResult result = Auth.GoogleSignInApi.
                getSignInResultFromIntent(data);
            Gdx.app.log("APPS SIGN IN", result.getStatus().toString() );

            if (result.isSuccess()) {
                // The signed in account is stored in the result.
                google_sign_in_account_ = result.getSignInAccount();
                Gdx.app.postRunnable(signInSucceeded_);
            } else {
                String message = result.getStatus().getStatusMessage();
                // Falls back to a generic message when the status has none, so the dialog never
                // shows empty text.
                if (message == null || message.isEmpty()) {
                    message = "Failed to sign in. Please check your network connection and try again.";
                }
                new AlertDialog.Builder(this).setMessage(message)
                    .setNeutralButton(android.R.string.ok, null).show();

                // The failure is reported on the render thread after the dialog is shown; this is
                // the only place onSignInFailed is raised.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game_.onSignInFailed();
                    }
                });
            }
        }
	}

    @Override
    public void onResume() {
        super.onResume();
        // Logs 'install' and 'app activate' App Events.
        AppEventsLogger.activateApp(getApplication());

        resolver_.onResume();
        // Runs on every resume, so a user who signed in earlier is signed in again without any
        // visible prompt.
        signInSilently();
        adView_.resume();
    }

	@Override
	public void onPause() {
        // The banner is paused before the base class pauses the game.
        adView_.pause();

        super.onPause();
	}

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        adView_.destroy();
        super.onDestroy();
    }

    /**
     * Opens the interactive sign-in screen; its result comes back through onActivityResult with
     * request code 30321.
     */
    public void startSignInIntent() {
        GoogleSignInClient google_sign_in_client = GoogleSignIn.getClient(
            this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN
        );

        Intent intent = google_sign_in_client.getSignInIntent();
        startActivityForResult(intent, 30321);
    }

    public GoogleSignInAccount getSignInAccount() {
        return google_sign_in_account_;
    }

    /**
     * When the silent sign-in task fails nothing is posted to the game, so the game hears about a
     * failure only from the interactive path.
     */
    public final void signInSilently() {
        GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);

        // If the last account already holds the games scopes, no network call is made. The field is
        // set before the game is notified on its render thread, so getSignInAccount() inside that
        // callback returns this account.
        if (GoogleSignIn.hasPermissions(account, signInOptions.getScopeArray())) {
            google_sign_in_account_ = account;
            Gdx.app.postRunnable(signInSucceeded_);
        } else {
            GoogleSignInClient signInClient = GoogleSignIn.getClient(this, signInOptions);
            signInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            google_sign_in_account_ = task.getResult();
                            Gdx.app.postRunnable(signInSucceeded_);
                        }
                    }
            });
        }
    }

    /**
     * getHeightInPixels converts the banner's dp height for this screen; for example, a 50 dp
     * banner at density 2 gives a margin of 100, and a null adView_ gives 0. A layout is requested
     * only when the margin actually changes, which avoids extra layout passes.
     */
    public void setBottomMarginToAdHeight() {
        int height = adView_!=null?
            adView_.getAdSize().getHeightInPixels(this):
            0;

        if (gameViewParams_.bottomMargin != height) {
            gameViewParams_.bottomMargin = height;
            layout_.requestLayout();
        }
    }

    public CallbackManager getCallbackManager() {
        return callbackManager_;
    }

    public RelativeLayout getLayout() {
        return layout_;
    }
}
