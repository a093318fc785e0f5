package com.telvalor.phone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.telvalor.skuska.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone around the app, under Robolectric: it starts AndroidLauncher as Android
 * does (create, start, resume), does the GL thread's part (onSurfaceChanged once on a 720x1280
 * surface, then onDrawFrame about 60 times a second of wall-clock time, Android's clock and main
 * looper moving along), and puts taps, drags and the back key to the game's view as MotionEvents
 * and KeyEvents. It plays the phone's browser, share screen, sign-in screen and Play Games
 * screens, so the Intents the app starts resolve and are recorded.
 */
public final class Phone {
    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;
    private static final long FRAME_NANOS = 1_000_000_000L / 60;

    public final AndroidLauncher activity;
    private final GL10 gl10_ = Gpu.gl10();
    private final List<Intent> intents_ = new ArrayList<Intent>();
    private final List<Integer> requestCodes_ = new ArrayList<Integer>();
    private long nextFrame_;

    public Phone() {
        // A phone's user sees no reports of unclosed resources.
        dalvik.system.CloseGuard.setEnabled(false);
        installScreens();
        activity = Robolectric.buildActivity(AndroidLauncher.class).create().start().resume().visible().get();
        AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
        graphics.setGL20(Gpu.gl20());
        graphics.onSurfaceChanged(gl10_, WIDTH, HEIGHT);
        nextFrame_ = System.nanoTime();
        frames(2);
    }

    private void installScreens() {
        ShadowPackageManager packageManager = shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("http");
        browser.addDataScheme("https");
        IntentFilter share = new IntentFilter(Intent.ACTION_SEND);
        share.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            share.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        addScreen(packageManager, "browser", browser);
        addScreen(packageManager, "share", share);
        addScreen(packageManager, "signin", filter(GoogleSignIn.SIGN_IN_ACTION));
        addScreen(packageManager, "achievements", filter(Games.SHOW_ACHIEVEMENTS));
        addScreen(packageManager, "leaderboards", filter(Games.SHOW_LEADERBOARDS));
    }

    private static IntentFilter filter(String action) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    private static void addScreen(ShadowPackageManager packageManager, String name, IntentFilter filter) {
        ComponentName component = new ComponentName("com.phone." + name, "com.phone." + name + ".Screen");
        packageManager.addActivityIfNotPresent(component);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    /** One frame: the main looper runs what was posted to it, then the game renders. */
    public void frame() {
        long wait = nextFrame_ - System.nanoTime();
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        nextFrame_ = Math.max(nextFrame_ + FRAME_NANOS, System.nanoTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        ((AndroidGraphics) activity.getGraphics()).onDrawFrame(gl10_);
        shadowOf(Looper.getMainLooper()).idle();
        record();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    public void waitSeconds(double seconds) {
        frames((int) Math.round(seconds * 60));
    }

    public View view() {
        return ((AndroidGraphics) activity.getGraphics()).getView();
    }

    public void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        frames(3);
        touch(down, MotionEvent.ACTION_UP, x, y);
        frames(3);
    }

    /** Taps the middle of a game actor where the screen shows it. */
    public void tap(Actor actor) {
        Vector2 point = screenPoint(actor, actor.getWidth() / 2, actor.getHeight() / 2);
        tap(point.x, point.y);
    }

    /** Where a point of a game actor (in its own coordinates) is on the screen. */
    public Vector2 screenPoint(Actor actor, float x, float y) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(x, y));
        return actor.getStage().stageToScreenCoordinates(point);
    }

    /** A quick drag along the points x1,y1 x2,y2 ..., in about a fifth of a second. */
    public void drag(float... xy) {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        frames(2);
        int segments = xy.length / 2 - 1;
        int steps = Math.max(1, 12 / segments);
        for (int s = 0; s < segments; s++) {
            float x1 = xy[2 * s], y1 = xy[2 * s + 1], x2 = xy[2 * s + 2], y2 = xy[2 * s + 3];
            for (int i = 1; i <= steps; i++) {
                touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
                frame();
            }
        }
        touch(down, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
        frames(3);
    }

    private void touch(long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
    }

    /** The back key goes to an open dialog, else to the game's view. */
    public void back() {
        AlertDialog dialog = dialog();
        if (dialog != null) {
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            frames(3);
            return;
        }
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frames(2);
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(3);
    }

    /** The class of the game screen shown. */
    public String screen() {
        Object screen = activity.game_.getScreen();
        return screen == null ? "none" : screen.getClass().getSimpleName();
    }

    /** The Android dialog open now, or null. */
    public AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** The open dialog's title and message, those that it has, joined by " / "; null if none is open. */
    public String dialogText() {
        AlertDialog dialog = dialog();
        if (dialog == null) {
            return null;
        }
        List<String> parts = new ArrayList<String>();
        for (CharSequence part : new CharSequence[]{shadowOf(dialog).getTitle(), shadowOf(dialog).getMessage()}) {
            if (part != null && part.length() > 0) {
                parts.add(part.toString());
            }
        }
        return String.join(" / ", parts);
    }

    /** Taps one of the open dialog's buttons (AlertDialog.BUTTON_POSITIVE, ...). */
    public void dialogButton(int which) {
        dialog().getButton(which).performClick();
        frames(3);
    }

    /** The Intents the app started, in order, with their request codes (-1: no result asked). */
    public List<Intent> intents() {
        return intents_;
    }

    /** The Intent the app started last. */
    public Intent lastIntent() {
        return intents_.get(intents_.size() - 1);
    }

    public int requestCode(Intent intent) {
        return requestCodes_.get(intents_.indexOf(intent));
    }

    /** The phone's screen started for a result answers it. */
    public void answer(Intent intent, int resultCode, Intent data) {
        activity.onActivityResult(requestCode(intent), resultCode, data);
        frames(3);
    }

    private void record() {
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            intents_.add(started.intent);
            requestCodes_.add(started.requestCode);
        }
    }

}
