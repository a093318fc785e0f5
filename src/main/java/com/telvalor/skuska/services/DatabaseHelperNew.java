/*
 * Keeps the game's settings, player pairs, head-to-head scores and premium flags in three SQLite
 * databases, and wraps Firebase Analytics logging, themed Android alert dialogs and a Facebook
 * link share. The constructor sets up analytics and an empty value cache, and init then has to run
 * onCreate, onStart and nacitajDatabazu in that order, because the later steps read through the
 * handles onCreate opens. The public boolean fields mirror rows of the constants table, are loaded
 * at start-up and are written back by the update methods. The players array holds the current pair
 * of name ids that the score, name and pair methods all read. Generic settings go through
 * getGeneral and setGeneral, which create missing rows on demand and cache values by title, while
 * dialog button listeners log their choice and can chain into further dialogs or the share flow.
 */
package com.telvalor.skuska.services;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.method.SingleLineTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelperNew {
    /**
     * Two row ids from the names table, indexed as the two sides of a match; vyberMeno uses its
     * farba argument as the index. The array is null until onCreate allocates it.
     */
    public int[] players;
    /**
     * db holds the constants table, db2 holds the last, scores and names tables, and db3 holds the
     * free table. All three stay null until onCreate opens them.
     */
    public SQLiteDatabase db,db2, db3;
    public Context context_;
    public ActionResolverAndroid resolver_;
    /**
     * In-memory copies of stored flags. nacitajDatabazu and setSingle always set single and multi
     * as opposites, and premium comes from row 1 of the free table.
     */
    public boolean premium, sound, single, multi, random, invisible;
    public FirebaseAnalytics analytics_;
    public Handler handler_;
    /**
     * Values of constants rows keyed by title. Only getGeneral and setGeneral read or fill it, so
     * a lookup by title skips the database after the first read or write.
     */
    public Map<String, Integer> databaseCache_;

    /**
     * These six hold the parameters of the most recently started normal game. newGame sets them
     * and finishedNormalGame sends them again, so both events carry the same values.
     */
    public boolean last_randomS_; //parametre poslednej hry
    public boolean last_invisibleS_;
    public boolean last_single_;
    public int last_pocet_;
    public boolean last_byAgainS_;
    public boolean last_is_online_multiplier_;

    /**
     * Opens no database here. analytics_ must be assigned before nastavDimenziu runs, because that
     * call sets a user property through it, and resolver must already answer isNetworkAvailable.
     */
    public DatabaseHelperNew(Context context, ActionResolverAndroid resolver, Handler handler) {
        db =  null;
        db2 = null;
        db3 = null;
        context_ = context;
        resolver_ = resolver;
        handler_ = handler;
        analytics_ = FirebaseAnalytics.getInstance(context_);
        databaseCache_ = new HashMap<String, Integer>();
        nastavDimenziu();
    }

    /**
     * The order matters: onStart and nacitajDatabazu query the handles that onCreate opens, and
     * nacitajMinuluDvojicu needs both the players array and the multi flag loaded first.
     */
    public void init() {
        onCreate();
        onStart();
        nacitajDatabazu();
    }

    /**
     * Creates a fresh two-slot players array, so any earlier pair is dropped until
     * nacitajMinuluDvojicu fills it again.
     */
    public void onCreate(){
        players = new int[2];
        db = new DatabaseHelper(context_).getWritableDatabase();
        db2 = new Stats(context_).getWritableDatabase();
        db3 = new Freemium(context_).getWritableDatabase();
    }

    /**
     * The status string is built straight from the code with no separator before "failed", so code
     * 3 gives "code_3failed".
     */
    public void adHasFailedToLoad(int code) {


        Bundle ibundle = new Bundle();
        ibundle.putString("status", "code_" + code + "failed");
        analytics_.logEvent("ad_load", ibundle);

    }

    /**
     * The event name depends on start, giving either "started_ith_game_in_session" or
     * "finished_ith_game_in_session", with the game number as a long parameter.
     */
    public void sendAnalyticsFinishedOrStartedXthGameAtThisSession(int ithGame,boolean start) {


        Bundle ibundle = new Bundle();
        ibundle.putLong("game_number", ithGame);
        analytics_.logEvent((start?"started_":"finished_") + "ith_game_in_session" ,ibundle);

    }

    /**
     * Level 4 of campaign 2 is reported as "level_4_campaign_2" in group "campaign_2". The end
     * event carries success as 1 or 0, while the start event carries instead whether the level was
     * created by again.
     */
    public void sendAnalyticsFinishedOrStartedXthLevel(int level,boolean start,int campaign,boolean won,boolean byAgainStarted) {
        Bundle ibundle = new Bundle();
        ibundle.putString(FirebaseAnalytics.Param.LEVEL_NAME, "level_" + level + "_campaign_" + campaign);
        ibundle.putString("group_id","campaign_" + campaign);
        if (!start)
            ibundle.putLong(FirebaseAnalytics.Param.SUCCESS,won?1:0);
        else
            ibundle.putString("content_type",byAgainStarted?"created_by_again":"not_created_by_again");
        analytics_.logEvent(start?FirebaseAnalytics.Event.LEVEL_START:FirebaseAnalytics.Event.LEVEL_END,ibundle);
    }

    /**
     * It is also called before several dialogs are shown, so the user property reflects network
     * availability at the moment the dialog appears.
     */
    public final void nastavDimenziu() {
        analytics_.setUserProperty("network_available", resolver_.isNetworkAvailable()?"available" :"not_available");
    }
    public void setUserProperty(String propertyName, String propertyValue) {
        analytics_.setUserProperty(propertyName,propertyValue);




    }

    /**
     * Row 3 of last stores the last recorded day of the year in id1. A launch on a different day
     * logs new_instance, stores today and resets id2 to 0.
     */
    public void onStart(){
        int day_new = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);                     /// Zistuje datum, ci sa zacalo novy den
        //-----------------------------------------New day
        Cursor crs10 = db2.rawQuery("SELECT _ID, id1, id2 FROM last WHERE _id=3", null);
        // Row 3 must already exist, because the cursor is read right away without checking the
        // result of moveToFirst.
        crs10.moveToFirst();

        if(crs10.getInt(1) != day_new) {
            // A stored 0 can only mean no day has been recorded yet, since DAY_OF_YEAR is always 1
            // or more, so new_player is logged at most once.
            if (crs10.getInt(1) == 0) {

                Bundle ibundle = new Bundle();
                analytics_.logEvent("new_player", ibundle);

            }


            ContentValues values7 = new ContentValues();
            values7.put("id1", day_new);
            values7.put("id2", 0); // 0 = new day
            db2.update("last", values7, "_id=3", null);

            Bundle ibundle = new Bundle();
            analytics_.logEvent("new_instance", ibundle);
        }
        crs10.close();


        //-------------------------------------------Freemium
        Cursor crs7 = db3.rawQuery("SELECT _id, meno, hodnota FROM free WHERE _id=2", null);
        crs7.moveToFirst();
        // Row 2 of free is set to meno "4.0" and hodnota 1 the first time its hodnota is 0. After
        // that the condition no longer holds, so the write happens once.
        if(crs7.getInt(2) == 0) {
            ContentValues values = new ContentValues();
            values.put("meno", "4.0");
            values.put("hodnota", 1);
            db3.update("free", values, "_id=2", null);
        }
        crs7.close();
        Cursor crs8 = db3.rawQuery("SELECT _id, meno, hodnota FROM free WHERE _id=1", null);
        crs8.moveToFirst();
        // Any nonzero hodnota in row 1 counts as premium. odblokuj writes 1 there, so the unlock
        // survives restarts.
        if(crs8.getInt(2) == 0)
            premium = false;
        else premium = true;
        crs8.close();

    }

    /**
     * Reads the constants rows by position in _id order: the first row is sound, the second is
     * single, the third is skipped, the fourth is random and the fifth is invisible. This matches
     * the _id values 1, 2, 4 and 5 written by the update methods only while those ids are the
     * first rows.
     */
    public final void nacitajDatabazu(){
        Cursor crs0 = db.rawQuery("SELECT _ID, title, value FROM constants ORDER BY _id", null);
        crs0.moveToFirst();                                                              // Nacitava dalsie nastavenia hry
        if(crs0.getInt(2) == 1)
            sound = true;
        else sound = false;
        crs0.moveToNext();
        if(crs0.getInt(2) == 1) {
            single = true;
            multi = false;
        }
        else {
            single = false;
            multi = true;
        }
        // Two moves in a row skip the third row, which none of these flags use.
        crs0.moveToNext();
        crs0.moveToNext();
        if(crs0.getInt(2) == 1)
            random = true;
        else random = false;
        crs0.moveToNext();
        if(crs0.getInt(2) == 1)
            invisible = true;
        else invisible = false;
        crs0.close();
        // The pair that is loaded depends on multi, so it has to be read after multi is set above.
        nacitajMinuluDvojicu();
    }

    /**
     * Row 1 of last holds the multiplayer pair and row 2 the single-player pair, with id1 going to
     * players[0] and id2 to players[1]. aktualizujDvojicu writes back to the same rows.
     */
    public final void nacitajMinuluDvojicu() {
        int index = 2;
        if (multi) {
            index = 1;
        }
        Log.d("multi", "" +multi);
        Cursor crs1 = db2.rawQuery("SELECT _ID, id1, id2 FROM last WHERE _id=" + index, null);
        crs1.moveToFirst();
        players[0] = crs1.getInt(1);                                                   //Naèítava posledných hráèov
        players[1] = crs1.getInt(2);
        crs1.close();
    }

    /**
     * Rewrites row _id=1 with the title and a 1 or 0 value. The empty argument array fits because
     * the where clause has no placeholders.
     */
    public final void updateSound() {
        ContentValues values = new ContentValues(2);
        values.put("title", "sound");
        if (sound)
            values.put("value", 1);
        else values.put("value", 0);
        db.update("constants", values, "_id=1", new String[0]);
    }

    /**
     * Stores single in row _id=2, the second row nacitajDatabazu reads.
     */
    public final void updateSingle() {
        ContentValues values = new ContentValues(2);
        values.put("title", "single");
        if (single)
            values.put("value", 1);
        else values.put("value", 0);
        db.update("constants", values, "_id=2", new String[0]);
    }
    /**
     * Stores random in row _id=4, the fourth row read at load.
     */
    public final void updateRandom() {
        ContentValues values = new ContentValues(2);
        values.put("title", "random");
        if (random)
            values.put("value", 1);
        else values.put("value", 0);
        db.update("constants", values, "_id=4", new String[0]);
    }
    /**
     * Stores invisible in row _id=5, the fifth row read at load.
     */
    public final void updateInvisible() {
        ContentValues values = new ContentValues(2);
        values.put("title", "invisible");
        if (invisible)
            values.put("value", 1);
        else values.put("value", 0);
        db.update("constants", values, "_id=5", new String[0]);
    }


    /**
     * A scores row belongs to an ordered pair, with v1 for id1 and v2 for id2. The current order
     * is tried first, then the reverse with the columns swapped, so slot 0 is always players[0]'s
     * score. For players {5,7} and a row (id1=7, id2=5, v1=3, v2=1), the result is {1,3}, and with
     * no row it is {0,0}.
     */
    public int[] getScore() {
        int[] pole = new int[2];
        Cursor cr = db2.rawQuery("SELECT v1, v2 FROM scores WHERE id1 = " + Integer.toString(players[0]) + " AND id2 = " + Integer.toString(players[1]), null);      //Tabuèka výsledkov
        if(cr.getCount() > 0) { cr.moveToFirst(); pole[0] = (cr.getInt(0)); pole[1] = (cr.getInt(1)); }
        else {
            // The first cursor is closed before the variable is reused for the reversed query.
            cr.close();
            cr = db2.rawQuery("SELECT v1, v2 FROM scores WHERE id1 = " + Integer.toString(players[1]) + " AND id2 = " + Integer.toString(players[0]), null);
            if(cr.getCount() > 0) {cr.moveToFirst(); pole[1] = (cr.getInt(0)); pole[0] = (cr.getInt(1));}
            else {pole[1] = (0); pole[0] = (0);}
        }
        cr.close();
        return pole;
    }

    /**
     * i is expected to be 0 or 1: 0 adds a point for players[0] and 1 adds a point for players[1].
     * For players {5,7}, i=1 and a row (5,7,v1=2,v2=4), the row becomes v1=2 and v2=5. A reversed
     * row gets the same credit with its columns swapped, and with no row at all a new row is
     * inserted with players[0] as id1.
     */
    public void zvys(int i) {
        Cursor cr = db2.rawQuery("SELECT _id, v1, v2 FROM scores WHERE id1 = "
                + Integer.toString(players[0]) + " AND id2 = " + Integer.toString(players[1]), null);      //Tabuèka výsledkov
        if(cr.getCount() > 0){
            ContentValues values = new ContentValues();
            cr.moveToFirst();
            values.put("v1", (cr.getInt(1) + 1 - i));
            values.put("v2", (cr.getInt(2) + i));
            db2.update("scores", values, "_id=" + cr.getInt(0), null);
        } else {
            cr.close();
            cr = db2.rawQuery("SELECT _id, v1, v2 FROM scores WHERE id1 = " + Integer.toString(players[1]) + " AND id2 = " + Integer.toString(players[0]), null);
            if(cr.getCount() > 0){
                ContentValues values = new ContentValues();
                cr.moveToFirst();
                // In the reversed row, v1 belongs to players[1], so it takes i and v2 takes 1 - i.
                values.put("v1", (cr.getInt(1) + i));
                values.put("v2", (cr.getInt(2) + 1 - i));

                db2.update("scores", values, "_id=" + cr.getInt(0), null);
            } else {
                ContentValues values = new ContentValues();
                values.put("v1", (1 - i));
                values.put("id1", players[0]);
                values.put("v2", i);
                values.put("id2", players[1]);
                // The values are never empty, so the "id1" null-column argument has no effect
                // here.
                db2.insert("scores", "id1", values);
            }

        }


        cr.close();
    }

    /**
     * Loads the drawable named smile and scales it to a square of side (128+2) * screenHeight /
     * 1280, rounded. A 720-pixel-high screen gives 130 / 1.7778 = 73.125, plus 0.5, truncated to
     * 73 pixels. libGDX graphics must already be initialised.
     */
    public final Drawable getSmile() {
        int id = context_.getResources().getIdentifier("smile", "drawable", context_.getPackageName());
        Bitmap b = ((BitmapDrawable) context_.getResources().getDrawable(id)).getBitmap();
        int w = (int) ((128+2f) / (1280f / Gdx.graphics.getHeight()) + 0.5);
        Bitmap d = Bitmap.createScaledBitmap(b, w, w, false);           //Získanie obrázku smajlíka
        return new BitmapDrawable(context_.getResources(), d);
    }


    /// alerty start

    public final void showAlertAbstract(DialogInterface.OnClickListener listener1,DialogInterface.OnClickListener listener2
            ,String title,String message, String clickTextOne,String clickTextTwo) {
        // Shared builder for two-button dialogs: listener1 and clickTextOne go to the positive
        // button, listener2 and clickTextTwo to the negative one. The theme depends on the API
        // level, the network property is refreshed, and the scaled smile is set as the icon.
        AlertDialog.Builder builder = new AlertDialog.Builder(context_, getAlertStyle());
        nastavDimenziu();
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(clickTextOne, listener1);
        builder.setNegativeButton(clickTextTwo, listener2);
        AlertDialog dialog = builder.create();
        setTranscendentIfNeeded(dialog);
        dialog.setIcon(getSmile());
        dialog.show();
    }

    public final void showAlertShareOrCancel(DialogInterface.OnClickListener listener1,DialogInterface.OnClickListener listener2
            ,String title,String message) {
        // Button labels come from the game's localized text table under the keys share and cancel.
        showAlertAbstract(listener1,listener2,title,message,resolver_.game_.getTextCoords().getString("share"),
                resolver_.game_.getTextCoords().getString("cancel"));
    }

    public final void showAlertYesOrNo(DialogInterface.OnClickListener listener1,DialogInterface.OnClickListener listener2
            ,String title,String message) {
        // Same dialog as above, but with the localized yes and no labels.
        showAlertAbstract(listener1,listener2,title,message,resolver_.game_.getTextCoords().getString("yes"),
                resolver_.game_.getTextCoords().getString("no"));
    }

    /**
     * Both answers log rate_us, with suceeded set to 1 or 0, and only yes opens the store page
     * through libGDX.
     */
    public final void showReviewAlertDialog() {
        showAlertYesOrNo(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // You clicked "OK"
                nastavDimenziu(); // HERE - update the user property so we know which click we got from users.
                Bundle ibundle = new Bundle();
                ibundle.putLong("suceeded",1);
                analytics_.logEvent("rate_us",ibundle);
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.telvalor.skuska"); // request for review
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // You clicked "NO"
                nastavDimenziu(); // HERE - update the user property so we know which click we got from users.
                Bundle ibundle = new Bundle();
                ibundle.putLong("suceeded",0);
                analytics_.logEvent("rate_us",ibundle);
            }
        },resolver_.game_.getTextCoords().getString("review_us_title"),
        resolver_.game_.getTextCoords().getString("review_us_message_google_play"));
    }

    /**
     * The action string is not used for display. It is only passed on to initializeFacebookShare,
     * which hands it to the cancel confirmation.
     */
    public final void showNoAdsAlertDialog(final String action) {
        DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle ibundle = new Bundle();
                ibundle.putLong("suceeded", 0);
                analytics_.logEvent("no_ads_alert", ibundle);
            }
        };
        DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle ibundle = new Bundle();
                ibundle.putLong("suceeded", 1);
                analytics_.logEvent("no_ads_alert", ibundle);
                // The share only starts while the network is available; otherwise the user gets
                // the connection alert instead.
                if(resolver_.isNetworkAvailable()) {
                    initializeFacebookShare(action);
                } else {
                    showAlert(resolver_.getGame().getTextCoords().getString("connection_title"),
                            resolver_.getGame().getTextCoords().getString("connection_message"));
                }
            }
        };
        showAlertShareOrCancel(listener1,listener2,resolver_.game_.getTextCoords().getString("no_ads_title"),
                resolver_.game_.getTextCoords().getString("no_ads_message"));
    }

    /// alerty end



    public final void askIfTheyAreSureToCancelFacebookShare(final String actionName) {
        // On this dialog the negative button (listener2) logs 0 and starts the share again when
        // online. The positive button (listener1) only logs 1.
        DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // You clicked "Cancel"
                Bundle ibundle = new Bundle();
                ibundle.putLong("suceeded", 0);
                analytics_.logEvent("no_ads_sure_to_cancel", ibundle);
                if(resolver_.isNetworkAvailable()) {
                    initializeFacebookShare(actionName);
                } else {
                    showAlert(resolver_.getGame().getTextCoords().getString("connection_title"),
                            resolver_.getGame().getTextCoords().getString("connection_message"));
                }
            }
        };

        DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // You clicked "Share"
                Bundle ibundle = new Bundle();
                ibundle.putLong("suceeded", 1);
                analytics_.logEvent("no_ads_sure_to_cancel", ibundle);
            }
        };

        showAlertShareOrCancel(listener1,listener2, resolver_.game_.getTextCoords().getString("facebook_share_sure_to_cancel_title"),
                resolver_.game_.getTextCoords().getString("facebook_share_sure_to_cancel_message"));
    }

    /**
     * Builds a link share whose URL has the game's language code added as a query parameter, with
     * a localized quote and a fixed hashtag. Results come back through the activity's callback
     * manager. Success stores no_ads_shared and turns off the ad, cancel logs and opens the
     * confirmation dialog, which can lead back here, and an error is only logged.
     */
    public void initializeFacebookShare(final String actionName) {
        Gdx.app.log("FACEBOOK", "START");
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.telvalor.skuska&hl="
                        + resolver_.game_.getLanguage() + "&referrer=utm_source%3DFacebook%26utm_campaign%3DFacebook%2520share"))
                .setQuote(resolver_.game_.getTextCoords().getString("facebook_share_quote"))
                .setShareHashtag(new ShareHashtag.Builder()
                        .setHashtag("#TapDrag").build())
                .build();
        ShareDialog shareDialog = new ShareDialog(resolver_.getActivity());
        shareDialog.registerCallback(resolver_.getActivity().getCallbackManager(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                setGeneralBoolean("no_ads_shared", true);
                resolver_.getActivity().turnOffTheAd();
                Bundle ibundle = new Bundle();
                ibundle.putString("my_group", "user_choice");
                ibundle.putLong("suceeded", 1);
                analytics_.logEvent("no_ads_share", ibundle);
            }

            @Override
            public void onCancel() {
                Bundle ibundle = new Bundle();
                ibundle.putString("my_group", "user_choice");
                ibundle.putLong("suceeded", 0);
                analytics_.logEvent("no_ads_share", ibundle);
                askIfTheyAreSureToCancelFacebookShare(actionName);
            }

            @Override
            public void onError(FacebookException error) {
                Bundle ibundle = new Bundle();
                ibundle.putString("my_group", "error");
                ibundle.putLong("suceeded", 0);
                analytics_.logEvent("no_ads_share", ibundle);

            }
        });

        // AUTOMATIC mode lets the Facebook SDK choose which share dialog to present.
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    /**
     * API level 21 is the dividing line: older devices get the DeviceDefault light dialog theme,
     * and newer ones get the Material light alert theme.
     */
    public final int getAlertStyle() {
        if(Build.VERSION.SDK_INT < 21)
            return android.R.style.Theme_DeviceDefault_Light_Dialog;
        else return android.R.style.Theme_Material_Light_Dialog_Alert;
    }

    /**
     * Only below API 21 is the window background made transparent. Callers run this between create
     * and show, once the dialog has a window.
     */
    public void setTranscendentIfNeeded(AlertDialog dialog) {
        if(Build.VERSION.SDK_INT < 21) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Each of the two ids must match a row in names, because the cursor is read without checking
     * moveToFirst.
     */
    public String[] getNamesOfPlayers() {
        String[] meno = new String[2];
        for (int i = 0; i < 2; i++) {
            Cursor crs7 = db2.rawQuery("SELECT meno FROM names WHERE _id = " + Integer.toString(players[i]), null);    //Ulozeny vysledok
            crs7.moveToFirst();
            meno[i] = crs7.getString(0);
            crs7.close();
        }
        return meno;
    }

    public void setSound(boolean soundNewSetting) {
        sound = soundNewSetting;
        updateSound();
    }

    /**
     * zobraz4 takes the message first and the title second, so the video-unlock message and title
     * are passed in that order.
     */
    public void showTrustAlert() {


        zobraz4( resolver_.game_.getTextCoords().getString("unlock_message_video")
                ,resolver_.game_.getTextCoords().getString("unlock_with_video"));
    }

    /**
     * Cancel logs premium_alert with 0, and yes logs 1 and asks the resolver to show a rewarded
     * video. Unlike showAlertAbstract, this dialog does not refresh the network property first.
     */
    public void zobraz4(String sprava,String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context_, getAlertStyle());

        builder.setTitle(title);
        builder.setMessage(sprava);

        // Add the buttons
        builder.setNegativeButton(resolver_.game_.getTextCoords().getString("cancel"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Bundle ibundle = new Bundle();
                ibundle.putLong("suceeded",0);
                analytics_.logEvent("premium_alert",ibundle);
            }
        });
        builder.setPositiveButton(resolver_.game_.getTextCoords().getString("yes"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Bundle ibundle = new Bundle();
                ibundle.putLong("suceeded",1);
                analytics_.logEvent("premium_alert",ibundle);

                resolver_.showRewardedVideo();
            }
        });


        AlertDialog dialog = builder.create();
        dialog.setIcon(getSmile());
        setTranscendentIfNeeded(dialog);

        dialog.show();
    }


    /**
     * Opens a fixed web page through libGDX's net module.
     */
    public void startFacebook() {
        Gdx.net.openURI("https://www.facebook.com/examplegamepage"); //otvorenie facebooku
    }

    /**
     * Writes hodnota 1 into row 1 of free, which onStart reads as premium on later launches. It
     * also turns invisible on and stores it.
     */
    public void odblokuj() {

        ContentValues values3 = new ContentValues();
        values3.put("meno", "like");
        values3.put("hodnota", 1);
        db3.update("free", values3, "_id=1", new String[0]);
        premium = true;
        setInvisible(true);
    }

    public boolean isSoundEnabled() {
        return sound;
    }

    public boolean isSingle() {
        return single;
    }

    /**
     * multi is kept as the opposite of single, the flag is stored, and the pair is reloaded,
     * because each mode keeps its own pair in last.
     */
    public void setSingle(boolean b) {
        single = b;
        multi = !single;
        updateSingle();
        nacitajMinuluDvojicu();
    }

    public boolean isRandom() {
        return random;
    }

    public void setRandom(boolean b) {
        random = b;
        updateRandom();
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean b) {
        invisible = b;
        updateInvisible();
    }

    /**
     * The language code must match an entry exactly and with the same case, so "ja" and "zh_TW"
     * return true, while "en" or "zh-TW" with a hyphen return false.
     */
    public final boolean needHint(String language) {
        String[] languages_with_hint = {"ar","ja","ko","mr","ur","zh","zh_CN","zh_TW","th"};
        boolean english_hint = false;
        for (String language_hint:languages_with_hint) {
            if (language.equals(language_hint)) {
                english_hint = true;
                break;
            }
        }
        return english_hint;
    }

    /**
     * Shows a dialog with a single-line text box limited to 20 characters, and adds an English
     * hint for languages in needHint. OK inserts a new names row only for non-empty text; a name
     * of only spaces still passes, because length counts every character.
     */
    public void pridaj() {
        AlertDialog.Builder alert = new AlertDialog.Builder(context_, getAlertStyle());           //Pridanie dalšieho hráèa do databázy
        alert.setTitle(resolver_.game_.getTextCoords().getString("add_new_player"));

        final EditText tbar = new EditText(context_);

        final boolean english_hint = needHint(resolver_.game_.getLanguage());
        if (english_hint) {
            tbar.setHint("English name");
        }

        final SingleLineTransformationMethod transformation = SingleLineTransformationMethod.getInstance();
        tbar.setTransformationMethod(transformation);
        tbar.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        alert.setView(tbar);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if(tbar.getText().toString().length() > 0) {
                    analytics_.logEvent("added_player_name", Bundle.EMPTY);
                    ContentValues values2 = new ContentValues(2);

                    // The text is stored as the single-line transformation renders it, so line
                    // breaks are not saved as typed.
                    CharSequence stransformedCharSequence = transformation.getTransformation(tbar
                            .getText().toString(), null);

                    values2.put("meno", stransformedCharSequence.toString());

                    db2.insert("names", "meno", values2); // ulozi meno do databazy
                }
            }
        });

        // A null listener means cancel just dismisses the dialog without any other action.
        alert.setNegativeButton(resolver_.game_.getTextCoords().getString("cancel"), null);

        AlertDialog alertDialog = alert.create();
        setTranscendentIfNeeded(alertDialog);
        alertDialog.show();

    }

    /**
     * Writes the current pair to the row of last for the current mode, row 1 for multiplayer and
     * row 2 otherwise, which is where nacitajMinuluDvojicu reads it back.
     */
    public final void aktualizujDvojicu() {
        int index = 2;
        if (multi) {
            index = 1;
        }           //Aktualizovanie akt. dvojice hráèov
        ContentValues values3 = new ContentValues();
        values3.put("id1", Integer.toString(players[0]));
        values3.put("id2", Integer.toString(players[1]));
        db2.update("last", values3, "_id=" + index, null);
    }

    /**
     * farba is the players slot, 0 or 1, to replace. In single mode only slot 1 opens the picker,
     * and in multiplayer both slots do.
     */
    public void vyberMeno(final int farba) {
        if (farba == 1 || multi) {                                                                      //vyber z databazy
            final AlertDialog alertDialog1 = new AlertDialog.Builder(context_, getAlertStyle()).create();
            alertDialog1.setTitle(resolver_.game_.getTextCoords().getString("choose_the_player"));
            final ListView lv = new ListView(context_);
            Cursor crs1 = db2.rawQuery("SELECT _ID, meno FROM names ORDER BY _id", null);
            String[] item = new String[crs1.getCount() - 1];
            final int[] id = new int[crs1.getCount() - 1];
            crs1.moveToFirst();
            int i = 0;
            // Because moveToFirst runs before a loop that starts with moveToNext, the first names
            // row is never listed, and that is why the arrays hold count - 1 entries. For names
            // ids 1 to 4, only ids 2, 3 and 4 are shown.
            while (crs1.moveToNext()) {
                item[i] = crs1.getString(1);
                id[i] = crs1.getInt(0);
                ++i;
            }

            crs1.close();

            lv.setAdapter(new ArrayAdapter<String>(context_,
                    android.R.layout.simple_list_item_1, android.R.id.text1,
                    item) {
                @Override
                public View getView(int position, View convertView,
                                    ViewGroup parent) {
                    // Every row's text is forced to black, whatever colour the theme would give
                    // it.
                    View view = super.getView(position, convertView, parent);
                    TextView text = (TextView) view
                            .findViewById(android.R.id.text1);
                    text.setTextColor(Color.BLACK);
                    return view;
                }
            });

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view,
                                        int i, long l) {                                        //Vybratie ktorý hráè sa prepíše
                    // If the chosen id already sits in the other slot, the two slots swap so they
                    // never hold the same id. For players {5,7}, farba 0 and a pick of 7, the
                    // result is {7,5}.
                    if (id[i] == players[1 - farba])
                        players[1 - farba] = players[farba];
                    players[farba] = id[i];
                    alertDialog1.dismiss();
                    // Screen texts are refreshed first, and then the new pair is stored for the
                    // current mode.
                    resolver_.aktualizujTexty();
                    aktualizujDvojicu();
                }
            });

            alertDialog1.setView(lv);
            setTranscendentIfNeeded(alertDialog1);
            alertDialog1.show();
        }
    }

    /**
     * Reports the parameters stored by the last newGame call. Before any newGame they are all
     * false or 0, and the multiplayer and singleplayer values are always opposites.
     */
    public void finishedNormalGame() {
        Bundle ibundle = new Bundle();
        ibundle.putLong("random", last_randomS_?1:0);
        ibundle.putLong("invisible",last_invisibleS_?1:0);
        ibundle.putLong("multiplayer",last_single_?0:1);
        ibundle.putLong("singleplayer",last_single_?1:0);
        ibundle.putLong("created_by_again",last_byAgainS_?1:0);
        ibundle.putLong("balls_count",last_pocet_);
        ibundle.putLong("is_online_multiplier",last_is_online_multiplier_?1:0);

        analytics_.logEvent("finish_normal_game",ibundle);
    }

    /**
     * The parameters are saved first so that finishedNormalGame can later send the same values
     * with its end event.
     */
    public void newGame(boolean random, boolean invisible, boolean single, int pocet,boolean createdAgain,boolean is_online_multiplier) {

        last_randomS_ = random;
        last_invisibleS_ = invisible;
        last_single_ = single;
        last_pocet_ = pocet;
        last_byAgainS_ = createdAgain;
        last_is_online_multiplier_ = is_online_multiplier;


        Bundle ibundle = new Bundle();
        ibundle.putLong("random", last_randomS_?1:0);
        ibundle.putLong("invisible",last_invisibleS_?1:0);
        ibundle.putLong("multiplayer",last_single_?0:1);
        ibundle.putLong("singleplayer",last_single_?1:0);
        ibundle.putLong("created_by_again",last_byAgainS_?1:0);
        ibundle.putLong("balls_count",last_pocet_);
        ibundle.putLong("is_online_multiplier",last_is_online_multiplier_?1:0);

        analytics_.logEvent("start_normal_game",ibundle);
    }

    /**
     * Each of these screen methods tags the activity with a fixed screen name through
     * setCurrentScreen.
     */
    public void pauseScreen() {
        analytics_.setCurrentScreen(resolver_.getActivity(),"Pause screen",null);
    }
    public void basicScreen() {
        analytics_.setCurrentScreen(resolver_.getActivity(),"Basic screen",null);
    }
    public void settingsScreen() {
        analytics_.setCurrentScreen(resolver_.getActivity(),"Settings screen",null);
    }
    public void scoreScreen() {
        analytics_.setCurrentScreen(resolver_.getActivity(),"Score screen",null);
    }
    public void campaignScreen() {
        analytics_.setCurrentScreen(resolver_.getActivity(),"Campaign screen",null);
    }
    public void campaignOrSingleScreen() {
        analytics_.setCurrentScreen(resolver_.getActivity(),"Campaign or single screen",null);
    }
    public void gameScreen() {  analytics_.setCurrentScreen(resolver_.getActivity(),"Game screen",null); }
    public void infoScreen() {
        analytics_.setCurrentScreen(resolver_.getActivity(),"Info screen",null);
    }

    /**
     * Logs the standard app_open event with no parameters.
     */
    public void onResume() {
        analytics_.logEvent(FirebaseAnalytics.Event.APP_OPEN,Bundle.EMPTY);
    }


    /**
     * When no row exists yet, the value defaults to true, and that default is stored on first
     * read.
     */
    public boolean getAllowanceBack() {
        return getGeneralBoolean("allowance_back",true);
    }

    public void setAllowanceBack(boolean allowance_back) {
        setGeneralBoolean("allowance_back",allowance_back);
    }

    /**
     * Booleans are stored as 1 or 0, and any stored value other than 1 reads as false.
     */
    public boolean getGeneralBoolean(String title,boolean defaultValue) {
        return getGeneral(title,defaultValue?1:0) == 1;
    }

    public final void setGeneralBoolean(String title,boolean value) {
        setGeneral(title,value?1:0);
    }

    /**
     * The update only changes an existing row, so getGeneral runs first to insert a missing title
     * with 0. Without it, the first write would change nothing, yet the cache would still hold the
     * new value.
     */
    public void setGeneral(String title,int value) {
        getGeneral(title, 0); // makes sure the row exists before the update

        ContentValues values6 = new ContentValues(1);
        values6.put("value", value);
        db.update("constants", values6, "title=?", new String[]{title});
        databaseCache_.put(title,value);
    }

    /**
     * The cache answers first. On a miss the row is looked up by title, and if none exists it is
     * inserted with the default and the lookup runs again, which caches the value. For example,
     * the first getPocet() with no row stores pocet_new = 480 and returns 480.
     */
    public int getGeneral(String title,int defvalue) {
        if (databaseCache_.containsKey(title)) {
            return databaseCache_.get(title);
        }
        Cursor crs10 = db.rawQuery("SELECT _ID, title, value FROM constants WHERE title=?",
                new String[]{title});
        if (crs10.getCount() == 0) {
            crs10.close();
            ContentValues values7 = new ContentValues();
            values7.put("title","" + title);
            values7.put("value", defvalue);
            db.insert("constants", "title", values7);
            return getGeneral(title,defvalue);
        }

        crs10.moveToFirst();
        int value = crs10.getInt(2);
        crs10.close();
        databaseCache_.put(title,value);
        return value;
    }

    /**
     * The default of 500 is written as 5 * 100.
     */
    public int getDotThickness() {
        return getGeneral("dot_thickness", 5 * 100);
    }

    public void setDotThickness(int dot_thickness) {
        setGeneral("dot_thickness",dot_thickness);
    }

    public int getPocet() {
        return getGeneral("pocet_new",480);
    }

    public void setPocet(int pocet) {
        setGeneral("pocet_new",pocet);
    }

    public int getVersionAtTimeOfInstallation() {
        return getGeneral("version_at_time_of_installation", 0);
    }

    public void setVersionAtTimeOfInstallation(int version) {
        setGeneral("version_at_time_of_installation",version);
    }

    public int getPocetHierCelkovo() {
        return getGeneral("pocet_hier",0);
    }

    /**
     * Adds one to the current count, which may come from the cache, and writes the result back
     * through setGeneral.
     */
    public void incrementPocetHierCelkovo() {
        setGeneral("pocet_hier",getPocetHierCelkovo() + 1);
    }

    public boolean isShowedReviewAlert() {
        return getGeneralBoolean("showed_review_alert",false);
    }

    /**
     * The flag is stored before the dialog appears, so it counts as shown whatever the user then
     * chooses.
     */
    public void showReviewAlert() {
        setGeneralBoolean("showed_review_alert",true);
        this.showReviewAlertDialog();
    }

    public boolean isShowedNoAdsAlert() {
        return getGeneralBoolean("showed_no_ads_alert",false);
    }


    /**
     * Uses its own key, showed_no_ads_alert2, which is separate from the first no-ads flag.
     */
    public boolean isShowedNoAdsAlert40() {
        return getGeneralBoolean("showed_no_ads_alert2",false);
    }

    public void showNoAdsAlert() {
        setGeneralBoolean("showed_no_ads_alert", true);
        // The action text only travels to the share flow and its cancel confirmation.
        this.showNoAdsAlertDialog("Facebook share 20");
    }

    public void showNoAdsAlert40() {
        setGeneralBoolean("showed_no_ads_alert2", true);
        this.showNoAdsAlertDialog("Facebook share 40");
    }

    public void showNoAdsAlertClicked() {
        this.showNoAdsAlertDialog("Facebook share clicked in menu");
    }

    public int getPocetHierNotRandom() {
        return getGeneral("pocet_hier_not_random",0);
    }

    public void incrementPocetHierNotRandom() {
        setGeneral("pocet_hier_not_random",getPocetHierNotRandom() + 1);
    }

    /**
     * The key is the campaign name joined directly to the index, so campaign "main" at level 3
     * uses the key "main3".
     */
    public int getNumberOfPassedLevels(String nameOfCampaign,int indexOfLevel) {
        return getGeneral(nameOfCampaign + indexOfLevel,0);
    }

    public void incrementNumberOfPassedLevels(String nameOfCampaign,int indexOfLevel) {
        setGeneral(nameOfCampaign + indexOfLevel,getGeneral(nameOfCampaign + indexOfLevel,0) + 1);
    }

    public int getLastShownCampaignScreenNumber() {
        return getGeneral("last_shown_campaign_screen_number",1);
    }

    public void setLastShownCampaignScreenNumber(int value) {
        setGeneral("last_shown_campaign_screen_number",value);
    }

    public void alreadySignedInOnce() {     setGeneralBoolean("already_signed_in_once", true);  }

    public boolean isAlreadySignedInOnce() {   return getGeneralBoolean("already_signed_in_once",false);    }

    public int getNumberOfPlayedMultiplayerGames() {
        return getGeneral("number_of_played_multiplayer_games",0);
    }

    public void incrementNumberOfPlayedMultiplayerGames() {
        setGeneral("number_of_played_multiplayer_games",getNumberOfPlayedMultiplayerGames() + 1);
    }

    /**
     * A single OK button with a null message means clicking it just dismisses the dialog.
     */
    public void showAlert(String title,final String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context_, getAlertStyle()).create();
        nastavDimenziu();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(android.content.DialogInterface.BUTTON_POSITIVE,
                "OK", (Message) null);
        setTranscendentIfNeeded(alertDialog);
        alertDialog.show();
    }

    /**
     * Every call logs under the one event name game_center, with the group and action as string
     * parameters.
     */
    public void sendGAevent(String group,String action) {
        Bundle ibundle = new Bundle();
        ibundle.putString("my_group", group);
        ibundle.putString("action", action);
        analytics_.logEvent("game_center", ibundle);
    }

    public void waitingScreen() {
        analytics_.setCurrentScreen(resolver_.getActivity(),"Waiting screen",null);
    }
}
