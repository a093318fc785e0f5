package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.Map;

/** Stand-in for Play Games leaderboards of one account: each keeps the best score sent. */
public final class LeaderboardsClient {
    private final Map<String, Long> scores_;

    LeaderboardsClient(Map<String, Long> scores) {
        scores_ = scores;
    }

    public void submitScore(String id, long score) {
        Games.keepLarger(scores_, id, score);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Task.forResult(new Intent(Games.SHOW_LEADERBOARDS));
    }
}
