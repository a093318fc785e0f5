package com.google.android.gms.games;

import android.view.View;

/** Stand-in for the Play Games client: it keeps the view that popups would be drawn over. */
public final class GamesClient {
    private static View viewForPopups_;

    GamesClient() {
    }

    public void setViewForPopups(View view) {
        viewForPopups_ = view;
    }
}
