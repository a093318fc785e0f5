/*
 * Bridges the game core to Android: each ActionResolver call is either forwarded to
 * DatabaseHelperNew or handed to the AndroidLauncher activity, the Play Games clients or the
 * interstitial ads. Alert, ad and layout requests are wrapped in Runnables posted to uiThread,
 * along with pridaj, vyberMeno and increaseScore. The other calls, including the achievement and
 * leaderboard ones, run directly on the caller's thread. The constructor prepares the database
 * helper and starts loading the invisible-mode interstitial before any other call can use them.
 * setGame has to be called before aktualizujTexty can work.
 */
package com.telvalor.skuska.services;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Screen;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;
import com.telvalor.skuska.AndroidLauncher;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.services.ActionResolver;

import java.util.Locale;

public class ActionResolverAndroid implements ActionResolver
{
    public RelativeLayout layout_;
    public Context context;
    public GdxTapDrag game_;
    public Screen screen_;
    public DatabaseHelperNew database_helper_;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that runs this class's constructor. Every post in this class runs on that thread, in the
     * order it was posted.
     */
    public Handler uiThread;
    public AndroidLauncher activity_;
    /**
     * The two interstitials are handled separately. mInterstitialAd_ loads only through
     * requestInterstitial and is shown by showInterstitial. The invisible-mode ad starts loading
     * in the constructor and is shown by showRewardedVideo.
     */
    public InterstitialAd mInterstitialAd_, mInterstitialAdInvisibleMode_;

    public ActionResolverAndroid(Context context, AndroidLauncher activity, RelativeLayout layout)
    {
        this.context = context;
        this.uiThread = new Handler();
        database_helper_ = new DatabaseHelperNew(context, this, uiThread);
        // init is called straight after the helper is built, before this object hands the helper
        // to any other method.
        database_helper_.init();
        activity_ = activity;
        layout_ = layout;
        mInterstitialAd_ = new InterstitialAd(context);
        mInterstitialAd_.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAdInvisibleMode_ = new InterstitialAd(context);
        mInterstitialAdInvisibleMode_.setAdUnitId("YOUR_INVISIBLE_MODE_AD_UNIT_ID");
        // Only the invisible-mode ad starts loading here; the regular interstitial waits for
        // requestInterstitial.
        mInterstitialAdInvisibleMode_.loadAd(AdHelper.getAdRequestBuilder(activity_).build());
    }

    public GdxTapDrag getGame()
    {
        return game_;
    }
    public void setGame(GdxTapDrag game)
    {
        this.game_ = game;
    }

    @Override
    public void requestInterstitial()
    {
        uiThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                // No new request is made while an ad is already loaded, so a ready ad is not
                // replaced. The check and the load both run on the handler's thread.
                if(!mInterstitialAd_.isLoaded())
                    mInterstitialAd_.loadAd(AdHelper.getAdRequestBuilder(activity_).build());
            }
        });
    }


    @Override
    public void setActualScreen(Screen screen) {
        screen_ = screen;
    }

    @Override
    public boolean isSoundEnabled()
    {
        return database_helper_.isSoundEnabled();
    }

    @Override
    public void setSound(boolean je)
    {
        database_helper_.setSound(je);
    }

    @Override
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        // Returns false when getActiveNetworkInfo gives null, as with no network at all, and true
        // for any reported active network.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    @Override
    public void setBottomMarginToAdHeight()
    {
        uiThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                activity_.setBottomMarginToAdHeight();
            }
        });
    }

    @Override
    public void turnOffAds()
    {
        uiThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                activity_.turnOffTheAd();
            }
        });
    }

    @Override
    public void showTrustAlert()
    {
        uiThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                database_helper_.showTrustAlert();
            }
        });
    }

    @Override
    public boolean isSingle()
    {
        return database_helper_.isSingle();
    }
    @Override
    public void setSingle(boolean je)
    {
        database_helper_.setSingle(je);
    }

    @Override
    public boolean isRandom()
    {
        return database_helper_.isRandom();
    }
    @Override
    public void setRandom(boolean je)
    {
        database_helper_.setRandom(je);
    }

    @Override
    public boolean isPremium()
    {
        return database_helper_.isPremium();
    }

    @Override
    public boolean isInvisible()
    {
        return database_helper_.isInvisible();
    }
    @Override
    public void setInvisible(boolean invisible)
    {
        database_helper_.setInvisible(invisible);
    }

    @Override
    public boolean setPocet(int pocet)
    {
        // Accepts 0 to 1000 inclusive, and rejected values leave the stored value untouched. For
        // example, 1000 is stored and returns true, while 1001 or -1 return false.
        if (pocet < 0 || pocet > 1000)
            return false;
        database_helper_.setPocet(pocet);
        return true;
    }
    @Override
    public int getPocet()
    {
        return database_helper_.getPocet();
    }

    public void onResume()
    {
        database_helper_.onResume();
    }

    @Override
    public void pridaj()
    {
        uiThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                database_helper_.pridaj();
            }
        });
    }

    @Override
    public void vyberMeno(final int farba)
    {
        uiThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                database_helper_.vyberMeno(farba);
            }
        });
    }

    @Override
    public void increaseScore(final boolean blue)
    {
        uiThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Maps the side to the helper's index: blue is 0 and red is 1, the same indexes
                // getBlueName/getRedName and getBlueScore/getRedScore read.
                database_helper_.zvys(blue ? 0 : 1);
            }
        });
    }

    @Override
    public void startFacebookByButton()
    {
        database_helper_.startFacebook();
    }


    @Override
    public void newGame(boolean random, boolean invisible, boolean single, int pocet, boolean createdAgain, boolean onlineMultiplayer)
    {
        database_helper_.newGame(random, invisible, single, pocet, createdAgain, onlineMultiplayer);
    }

    @Override
    public void finishedNormalGame()
    {
        database_helper_.finishedNormalGame();
    }
    @Override
    public void pauseScreen()
    {
        database_helper_.pauseScreen();
    }
    @Override
    public void settingsScreen()
    {
        database_helper_.settingsScreen();
    }

    @Override
    public int getNumberOfPlayedMultiplayerGames()
    {
        return database_helper_.getNumberOfPlayedMultiplayerGames();
    }
    @Override
    public void incrementNumberOfPlayedMultiplayerGames()
    {
        database_helper_.incrementNumberOfPlayedMultiplayerGames();
    }
    @Override
    public void basicScreen()
    {
        database_helper_.basicScreen();
    }
    @Override
    public void scoreScreen()
    {
        database_helper_.scoreScreen();
    }
    @Override
    public void gameScreen()
    {
        database_helper_.gameScreen();
    }
    @Override
    public void infoScreen()
    {
        database_helper_.infoScreen();
    }

    @Override
    public String getBlueName()
    {
        // Index 0 of the helper's name array is blue and index 1 is red, so the array must hold at
        // least two entries.
        return database_helper_.getNamesOfPlayers()[0];
    }

    @Override
    public String getRedName()
    {
        return database_helper_.getNamesOfPlayers()[1];
    }
    @Override
    public String getBlueScore()
    {
        // Concatenating with an empty string turns the numeric score into text, e.g. a score of 7
        // becomes "7".
        return "" + database_helper_.getScore()[0];
    }
    @Override
    public String getRedScore()
    {
        return "" + database_helper_.getScore()[1];
    }
    public void aktualizujTexty()
    {
        // Needs setGame to have run first; while game_ is still null this call throws a
        // NullPointerException.
        game_.aktualizujTexty();
    }
    @Override
    public boolean isFirstGameForTutorial()
    {
        // True only while the helper's total game count is 0; once incrementPocetHierCelkovo has
        // run, this returns false.
        return database_helper_.getPocetHierCelkovo() == 0;
	}
    @Override
    public boolean getAllowanceBack()
    {
        return database_helper_.getAllowanceBack();
    }
    @Override
    public void setAllowanceBack(boolean value)
    {
        database_helper_.setAllowanceBack(value);
    }
    @Override
    public int getDotThickness()
    {
        return database_helper_.getDotThickness();
    }
    @Override
    public void setDotThickness(int value)
    {
        database_helper_.setDotThickness(value);
    }

    @Override
    public boolean checksReview()
    {
        // All three conditions must hold: at least 10 games in total, the review alert not yet
        // shown, and a network. With 9 games or no network it returns false. The network is
        // checked last, so the system is queried only when both stored conditions pass.
        return database_helper_.getPocetHierCelkovo() >= 10 && !database_helper_.isShowedReviewAlert() && isNetworkAvailable();
    }

    @Override
    public void showReviewAlert()
    {
        uiThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                database_helper_.showReviewAlert();
            }
        });
    }

    public void showRewardedVideo()
    {
        uiThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                // If the invisible-mode ad has loaded, it is shown and then odblokuj runs. If the
                // ad has not loaded but a network is present, odblokuj still runs without an ad.
                // With neither, nothing happens.
                if(mInterstitialAdInvisibleMode_.isLoaded())
                {
                    mInterstitialAdInvisibleMode_.show();
                    database_helper_.odblokuj();
                }
                else if(isNetworkAvailable())
                    database_helper_.odblokuj();
            }
        });
    }

    @Override
    public void showInterstitial()
    {
        uiThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Does nothing when the ad has not loaded yet, so requestInterstitial has to run
                // earlier for anything to show.
                if(mInterstitialAd_.isLoaded())
                {
                    mInterstitialAd_.show();
                }
            }
        });
    }

    @Override
    public void incrementPocetHierCelkovo()
    {
        database_helper_.incrementPocetHierCelkovo();
    }

    @Override
    public boolean isNoAds()
    {
        // Reads the stored flag under the key no_ads_shared, which is false when it was never
        // written.
        return database_helper_.getGeneralBoolean("no_ads_shared", false);
    }

    @Override
    public boolean checksNoAdsAlert()
    {
        // Same pattern as checksReview, with a threshold of 20 games and its own shown flag.
        // checksNoAdsAlert40 repeats it at 40 games, so a player at 40 games passes both checks if
        // neither alert was shown yet.
        return database_helper_.getPocetHierCelkovo() >= 20 && !database_helper_.isShowedNoAdsAlert() && isNetworkAvailable();
    }

    @Override
    public boolean checksNoAdsAlert40()
    {
        return database_helper_.getPocetHierCelkovo() >= 40 && !database_helper_.isShowedNoAdsAlert40() && isNetworkAvailable();
    }

    @Override
    public void showNoAdsAlert()
    {
        uiThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                database_helper_.showNoAdsAlert();
            }
        });
    }

    @Override
    public void showNoAdsAlert40()
    {
        uiThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                database_helper_.showNoAdsAlert40();
            }
        });
    }

    @Override
    public void showNoAdsAlertClicked()
    {
        uiThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                database_helper_.showNoAdsAlertClicked();
            }
        });
    }

    @Override
    public void setMargin(final int margin)
    {
        uiThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                activity_.setGameViewParamsMargin(margin);
            }
        });
    }

    @Override
    public int getPocetHierNotRandom()
    {
        return database_helper_.getPocetHierNotRandom();
    }

    @Override
    public int getPocetHierCelkovo()
    {
        return database_helper_.getPocetHierCelkovo();
    }

    @Override
    public void incrementPocetHierNotRandom()
    {
        database_helper_.incrementPocetHierNotRandom();
    }

    @Override
    public String getLanguage()
    {
        // Taken from the device's default Locale, e.g. "en" here and "US" from getCountry, not
        // from anything the helper stores.
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getCountry()
    {
        return Locale.getDefault().getCountry();
    }

    /**
     * Receives the banner's load error code from the listener set up in AdHelper.createAdView and
     * passes it to the helper.
     */
    public void adHasFailedToLoad(int code)
    {
        database_helper_.adHasFailedToLoad(code);
    }

    @Override
    public int getVersionAtTimeOfInstallation()
    {
        return database_helper_.getVersionAtTimeOfInstallation();
    }

    @Override
    public void setVersionAtTimeOfInstallation(int version)
    {
        database_helper_.setVersionAtTimeOfInstallation(version);
    }

    @Override
    public void sendAnalyticsFinishedOrStartedXthGameAtThisSession(int ithGame, boolean start)
    {
        database_helper_.sendAnalyticsFinishedOrStartedXthGameAtThisSession(ithGame, start);
    }

    @Override
    public int getNumberOfPassedLevels(String campaign, int level)
    {
        return database_helper_.getNumberOfPassedLevels(campaign, level);
    }

    @Override
    public void incrementNumberOfPassedLevels(String campaign, int level)
    {
        database_helper_.incrementNumberOfPassedLevels(campaign, level);
    }

    @Override
    public void sendAnalyticsFinishedOrStartedXthLevel(int level, boolean start, int campaign, boolean won, boolean byAgainStarted)
    {
        database_helper_.sendAnalyticsFinishedOrStartedXthLevel(level, start, campaign, won, byAgainStarted);
    }

    @Override
    public int getLastShownCampaignScreenNumber()
    {
        return database_helper_.getLastShownCampaignScreenNumber();
    }

    @Override
    public void setLastShownCampaignScreenNumber(int n)
    {
        database_helper_.setLastShownCampaignScreenNumber(n);
    }

    @Override
    public void showAchievements()
    {
        // When signed in, the achievements intent is fetched asynchronously and the activity is
        // started only from the success listener, with 30323 as its request code. Otherwise the
        // attempt is sent as an analytics event and the sign-in flow starts instead.
        if (isSignIn())
        {
            Games.getAchievementsClient(activity_, GoogleSignIn.getLastSignedInAccount(activity_)).getAchievementsIntent()
                    .addOnSuccessListener(new OnSuccessListener<Intent>()
                    {
                        @Override
                        public void onSuccess(Intent intent)
                        {
                            activity_.startActivityForResult(intent, 30323);
                        }
                    });
        }
        else
        {
            sendGAEvent("GPGS", "User Initiated Sign In Through Achievements");
            loginGPGS();
        }
    }

    @Override
    public void showRankings()
    {
        if (isSignIn())
        {
            // Follows showAchievements for the all-leaderboards screen, using 30322 as the request
            // code.
            Games.getLeaderboardsClient(activity_, GoogleSignIn.getLastSignedInAccount(activity_)).getAllLeaderboardsIntent()
                    .addOnSuccessListener(new OnSuccessListener<Intent>()
                    {
                        @Override
                        public void onSuccess(Intent intent)
                        {
                            activity_.startActivityForResult(intent, 30322);
                        }
                    });
        }
        else
        {
            sendGAEvent("GPGS", "User Initiated Sign In Through Rankings");
            loginGPGS();
        }
    }

    @Override
    public void alreadySignedInOnce()
    {
        database_helper_.alreadySignedInOnce();
        // Records the flag first, then points Games popups at the activity's layout. This uses the
        // last signed-in account, so it belongs after a successful sign-in.
        Games.getGamesClient(activity_, GoogleSignIn.getLastSignedInAccount(activity_)).setViewForPopups(activity_.getLayout());
    }

    @Override
    public boolean isAlreadySignedInOnce()
    {
        return database_helper_.isAlreadySignedInOnce();
    }

    public void loginGPGS()
    {
        activity_.startSignInIntent();
    }

    @Override
    public void sendGAEvent(String category, String action)
    {
        database_helper_.sendGAevent(category, action);
    }

    @Override
    public void setUserProperty(String name, String value)
    {
        database_helper_.setUserProperty(name, value);
    }

    @Override
    public void waitingScreen()
    {
        database_helper_.waitingScreen();
    }

    @Override
    public boolean isSignIn()
    {
        // Signed-in state comes from the activity's account, not from the flag stored by
        // alreadySignedInOnce.
        return activity_.getSignInAccount() != null;
    }

    @Override
    public void setIncrementalAchievement(String id, int ach, int max)
    {
        // Steps are sent only for a positive count; 0 or a negative value returns without a call.
        // setSteps sets the step total rather than adding to it, so sending the same count twice
        // leaves the achievement as it was.
        if(ach > 0)
            Games.getAchievementsClient(activity_, GoogleSignIn.getLastSignedInAccount(activity_)).setSteps(id, ach);
    }

    @Override
    public void unlock(String id)
    {
        // Uses the account from GoogleSignIn.getLastSignedInAccount, so a signed-in account must
        // exist for the unlock to reach Play Games.
        Games.getAchievementsClient(activity_, GoogleSignIn.getLastSignedInAccount(activity_)).unlock(id);
    }

    @Override
    public int getLastSentLevelsCount()
    {
        // Returns -1 when nothing is stored under last_sent_levels_count.
        return database_helper_.getGeneral("last_sent_levels_count", -1);
    }

    @Override
    public void updateLeaderboards(String id, int levels)
    {
        GdxTapDrag.log("LEADERBOARDS", 100.0f);
        // The score is submitted for the last signed-in account after the log line, with levels
        // passed unchanged as the score.
        Games.getLeaderboardsClient(activity_, GoogleSignIn.getLastSignedInAccount(activity_)).submitScore(id, levels);
    }

    @Override
    public int getLastSentCampaignsCount()
    {
        return database_helper_.getGeneral("last_sent_campaigns_count", -1);
    }

    @Override
    public void campaignOrSingleScreen()
    {
        database_helper_.campaignOrSingleScreen();
    }

    @Override
    public void campaignScreen()
    {
        database_helper_.campaignScreen();
    }

    public AndroidLauncher getActivity()
    {
        return activity_;
    }
}
