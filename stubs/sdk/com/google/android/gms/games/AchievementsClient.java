package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.Map;

/** Stand-in for Play Games achievements of one account; see Games' top comment. */
public final class AchievementsClient {
    private final Map<String, Long> steps_;

    AchievementsClient(Map<String, Long> steps) {
        steps_ = steps;
    }

    /** An achievement keeps at least the given steps; an unlocked one stays unlocked. */
    public void setSteps(String id, int numSteps) {
        Games.keepLarger(steps_, id, numSteps);
    }

    public void unlock(String id) {
        synchronized (steps_) {
            steps_.put(id, Games.UNLOCKED);
        }
    }

    public Task<Intent> getAchievementsIntent() {
        return Task.forResult(new Intent(Games.SHOW_ACHIEVEMENTS));
    }
}
