package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play Games (no Google servers here). Achievements and leaderboards are
 * kept in memory per account name: ACHIEVEMENTS maps an account to its achievement steps (an
 * unlocked one holds UNLOCKED), LEADERBOARDS maps an account to its best score per leaderboard.
 * The achievements and leaderboards screens belong to the phone: their Intents carry
 * SHOW_ACHIEVEMENTS and SHOW_LEADERBOARDS.
 */
public final class Games {
    public static final String SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    public static final long UNLOCKED = Long.MAX_VALUE;
    public static final Map<String, Map<String, Long>> ACHIEVEMENTS = new HashMap<String, Map<String, Long>>();
    public static final Map<String, Map<String, Long>> LEADERBOARDS = new HashMap<String, Map<String, Long>>();

    private Games() {
    }

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient(entries(ACHIEVEMENTS, account));
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(entries(LEADERBOARDS, account));
    }

    public static GamesClient getGamesClient(Activity activity, GoogleSignInAccount account) {
        return new GamesClient();
    }

    /** Keeps under id the larger of the value kept there and the given one. */
    static void keepLarger(Map<String, Long> entries, String id, long value) {
        synchronized (entries) {
            Long kept = entries.get(id);
            if (kept == null || kept < value) {
                entries.put(id, value);
            }
        }
    }

    private static Map<String, Long> entries(Map<String, Map<String, Long>> store, GoogleSignInAccount account) {
        synchronized (store) {
            Map<String, Long> entries = store.get(account.getEmail());
            if (entries == null) {
                entries = new HashMap<String, Long>();
                store.put(account.getEmail(), entries);
            }
            return entries;
        }
    }
}
