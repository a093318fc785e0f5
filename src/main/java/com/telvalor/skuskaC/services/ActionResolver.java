/*
 * Declares the calls that shared game code makes into the platform layer for screen changes, ads,
 * achievements and leaderboards, analytics events, alerts, and stored settings and counters. The
 * interface holds no state of its own. Whatever an implementation keeps is reached only through
 * these paired getters and setters, so each behaviour depends on the implementing class.
 */
package com.telvalor.skuskaC.services;

import com.badlogic.gdx.Screen;

public interface ActionResolver {
	public void startFacebookByButton();
	public void turnOffAds();
	public void pridaj();
	public void basicScreen();
	/**
	 * Takes the whole game setup in one call. Three of its flags also have their own setters and
	 * getters (setRandom/isRandom, setInvisible/isInvisible, setSingle/isSingle), and getPocet
	 * reads back a count.
	 */
	public void newGame(boolean random, boolean invisible, boolean single, int pocet, boolean createdAgain, boolean onlineMultiplayer);
	public void vyberMeno(int farba);
    public void waitingScreen();
    public void gameScreen();
    public void infoScreen();
    public void campaignScreen();
    public void settingsScreen();
    public void pauseScreen();
    public void campaignOrSingleScreen();
    public void scoreScreen();
    public void showRankings();
    public void showAchievements();
    public void unlock(String codeAchievement);
    /**
     * The caller passes both the step and the total needed on every call, so the target is never
     * stored on this side.
     */
    public void setIncrementalAchievement(String code, int increment, int needed);
    public void setInvisible(boolean invisible);
    public void setRandom(boolean random);
    public void setSingle(boolean single);
    public void setDotThickness(int dotThickness);
    public void setBottomMarginToAdHeight();
    public void setMargin(int margin);
    public int getDotThickness();
    public boolean getAllowanceBack();
    public void setAllowanceBack(boolean allowance);
    public void showNoAdsAlert();
    public void showNoAdsAlert40();
    public void showReviewAlert();
    public void showTrustAlert();
    /**
     * Each checks method is paired with the show alert method of the same name above it.
     */
    public boolean checksReview();
    public boolean checksNoAdsAlert();
    public boolean checksNoAdsAlert40();
    public void showNoAdsAlertClicked();
    /**
     * One call covers both starting and finishing a level, and the start flag tells which.
     */
    public void sendAnalyticsFinishedOrStartedXthLevel(int level, boolean start, int campaign, boolean won, boolean byAgainStarted);
    public void finishedNormalGame();
    public void updateLeaderboards(String leaderboardID, int score);
    public void setSound(boolean sound);
    public void requestInterstitial();
    public void showInterstitial();
    public void alreadySignedInOnce();
    public boolean isAlreadySignedInOnce();
    public boolean isSignIn();
    public void setUserProperty(String name, String value);
    public String getBlueName();
    public String getBlueScore();
    public String getRedName();
    public String getRedScore();
    public boolean isNetworkAvailable();
    public boolean isSingle();
    public boolean isRandom();
    public boolean isInvisible();
    public boolean isNoAds();
    public boolean isSoundEnabled();
    public int getPocet();
    public void setVersionAtTimeOfInstallation(int version);
	public int getVersionAtTimeOfInstallation();
	public void sendAnalyticsFinishedOrStartedXthGameAtThisSession(int ithGame, boolean start);
	public void increaseScore(boolean blueScores);
	public void setLastShownCampaignScreenNumber(int number);
	public int getLastShownCampaignScreenNumber();
	/**
	 * Counts are keyed by a campaign name string together with a level number;
	 * incrementNumberOfPassedLevels is the only way declared here to change them.
	 */
	public int getNumberOfPassedLevels(String campaign, int levelNumber);
	public void incrementNumberOfPassedLevels(String campaign, int levelNumber);
	/**
	 * Importing this libGDX Screen type is the interface's only dependency on the game framework.
	 */
	public void setActualScreen(Screen actualScreen);
	public int getLastSentLevelsCount();
	public int getLastSentCampaignsCount();
	public int getPocetHierCelkovo();
	public void incrementPocetHierCelkovo();
	public void incrementPocetHierNotRandom();
	public int getPocetHierNotRandom();
	public boolean isPremium();
	public void sendGAEvent(String category, String action);
	/**
	 * Unlike the other setters here, this one returns a boolean, so callers get a result back from
	 * it.
	 */
	public boolean setPocet(int pocet);
	public boolean isFirstGameForTutorial();
	public String getLanguage();
	public String getCountry();
	public void incrementNumberOfPlayedMultiplayerGames();
	public int getNumberOfPlayedMultiplayerGames();
}
