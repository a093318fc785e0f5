package com.telvalor.phone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.telvalor.skuskaC.game.GameAbstractScreen;
import com.telvalor.skuskaC.game.GameHandler;
import com.telvalor.skuskaC.screens.AbstractScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the game on the phone stand-in and plays the inputs given in
 * the system property phone.inputs, separated by ';': "tap X,Y", "drag X1,Y1 X2,Y2" (surface
 * pixels), "back", "wait SECONDS", "type TEXT" (into the open dialog's text field), "button
 * positive|negative|neutral" (the open dialog's button), "pick N" (the Nth item, from 1, of the
 * open dialog's list), "answer ok [ACCOUNT]" or "answer cancel" (the phone's screen that the app
 * started last for a result, and that is not answered yet, answers it). After the start and after
 * each input it prints the game screen shown, the title and message of an open Android dialog, and
 * the Intents the app started; then, on lines of their own, the texts of the screen's visible
 * labels, the items of an open list dialog, and on the game screen its state with each living dot's
 * colour and surface pixel position. An input that can't be done here says so on its line.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    private static final String NUMBER = "\\d+(\\.\\d+)?";
    private static final Pattern INPUT = Pattern.compile("tap " + NUMBER + "," + NUMBER
            + "|drag " + NUMBER + "," + NUMBER + " " + NUMBER + "," + NUMBER + "|back|wait " + NUMBER
            + "|type .+|button (positive|negative|neutral)|pick \\d+|answer (ok( \\S+)?|cancel)");

    private final List<Intent> answered_ = new ArrayList<Intent>();
    private Phone phone_;
    private int shown_;

    @Test
    public void play() {
        phone_ = new Phone();
        report("start", null);
        String inputs = System.getProperty("phone.inputs", "");
        for (String input : inputs.split(";")) {
            input = input.trim().replaceAll("\\s+", " ");
            if (!input.isEmpty()) {
                report(input, INPUT.matcher(input).matches() ? play(input) : "unknown input");
            }
        }
    }

    /** Plays one input; returns why it can't be done here, or null. */
    private String play(String input) {
        String[] words = input.split("[ ,]");
        AlertDialog dialog = phone_.dialog();
        View dialogView = dialog == null ? null : shadowOf(dialog).getView();
        switch (words[0]) {
            case "tap":
                phone_.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                return null;
            case "drag":
                phone_.drag(Float.parseFloat(words[1]), Float.parseFloat(words[2]),
                        Float.parseFloat(words[3]), Float.parseFloat(words[4]));
                return null;
            case "back":
                phone_.back();
                return null;
            case "wait":
                phone_.waitSeconds(Double.parseDouble(words[1]));
                return null;
            case "type":
                if (!(dialogView instanceof EditText)) {
                    return "no dialog with a text field is open";
                }
                ((EditText) dialogView).append(input.substring("type ".length()));
                return null;
            case "button":
                int which = words[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE
                        : words[1].equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
                Button button = dialog == null ? null : dialog.getButton(which);
                if (button == null || button.getVisibility() != View.VISIBLE) {
                    return dialog == null ? "no dialog is open" : "the dialog has no " + words[1] + " button";
                }
                phone_.dialogButton(which);
                return null;
            case "pick":
                if (!(dialogView instanceof ListView)) {
                    return "no dialog with a list is open";
                }
                ListView list = (ListView) dialogView;
                int item = Integer.parseInt(words[1]);
                if (item < 1 || item > list.getCount()) {
                    return "the list has " + list.getCount() + " items";
                }
                shadowOf(list).performItemClick(item - 1);
                phone_.frames(3);
                return null;
            default:
                Intent screen = null;
                for (Intent intent : phone_.intents()) {
                    if (phone_.requestCode(intent) >= 0 && !answered_.contains(intent)) {
                        screen = intent;
                    }
                }
                if (screen == null) {
                    return "no phone screen waits for an answer";
                }
                answered_.add(screen);
                if (words[1].equals("cancel")) {
                    phone_.answer(screen, Activity.RESULT_CANCELED, null);
                } else {
                    Intent data = new Intent();
                    if (words.length > 2) {
                        data.putExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME, words[2]);
                    }
                    phone_.answer(screen, Activity.RESULT_OK, data);
                }
                return null;
        }
    }

    private void report(String input, String problem) {
        StringBuilder line = new StringBuilder("> " + input + ": ");
        if (problem != null) {
            line.append("can't be done here, ").append(problem).append("; ");
        }
        line.append("screen ").append(phone_.screen());
        AlertDialog dialog = phone_.dialog();
        if (dialog != null) {
            line.append(", dialog ").append(phone_.dialogText());
            View view = shadowOf(dialog).getView();
            if (view instanceof EditText) {
                line.append(" [text field \"").append(((EditText) view).getText()).append("\"]");
            }
        }
        for (; shown_ < phone_.intents().size(); shown_++) {
            Intent intent = phone_.intents().get(shown_);
            line.append(", started ").append(intent.getAction());
            if (intent.getData() != null) {
                line.append(' ').append(intent.getData());
            }
            if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
                line.append(" \"").append(intent.getStringExtra(Intent.EXTRA_TEXT)).append('"');
            }
        }
        if (phone_.activity.isFinishing()) {
            line.append(", the app has ended");
        }
        System.out.println(line);

        Screen screen = phone_.activity.game_.getScreen();
        Group root = screen instanceof AbstractScreen ? ((AbstractScreen) screen).getStage().getRoot()
                : screen instanceof GameAbstractScreen ? ((GameAbstractScreen) screen).getStage().getRoot() : null;
        List<Label> labels = new ArrayList<Label>();
        if (root != null) {
            labels(root, labels);
        }
        // From the top of the surface down, and from left to right.
        labels.sort(Comparator.comparing((Label label) -> Math.round(centre(label).y))
                .thenComparing(label -> centre(label).x));
        List<String> texts = new ArrayList<String>();
        for (Label label : labels) {
            texts.add(label.getText().toString().replaceAll("\\s+", " ").trim());
        }
        if (!texts.isEmpty()) {
            System.out.println(">   texts: " + String.join(" | ", texts));
        }
        if (dialog != null && shadowOf(dialog).getView() instanceof ListView) {
            ListView list = (ListView) shadowOf(dialog).getView();
            StringBuilder items = new StringBuilder(">   list:");
            for (int i = 0; i < list.getCount(); i++) {
                items.append(i == 0 ? " " : " | ").append(i + 1).append(' ').append(list.getItemAtPosition(i));
            }
            System.out.println(items);
        }
        if (screen instanceof GameHandler) {
            System.out.println(">   game: " + game((GameHandler) screen));
        }
    }

    /** The visible labels with text below group. */
    private static void labels(Group group, List<Label> labels) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible() || actor.getColor().a == 0) {
                continue;
            }
            if (actor instanceof Label && ((Label) actor).getText().toString().trim().length() > 0) {
                labels.add((Label) actor);
            } else if (actor instanceof Group) {
                labels((Group) actor, labels);
            }
        }
    }

    private Vector2 centre(Actor actor) {
        return phone_.screenPoint(actor, actor.getWidth() / 2, actor.getHeight() / 2);
    }

    /** The game's state, then each living dot: its colour and where it is on the surface. */
    private static String game(GameHandler handler) {
        StringBuilder game = new StringBuilder(handler.tutorial() ? "tutorial"
                : handler.preparing() ? "placing dots"
                : handler.redTurn() ? "red's turn"
                : handler.blueTurn() ? "blue's turn"
                : handler.end() ? (handler.endActors_.blue_ ? "end, blue won" : "end, red won") : "waiting");
        for (Vector3 dot : handler.dots_.getLivingPoints()) {
            Vector3 point = handler.dots_.camera_.project(new Vector3(dot.x, dot.y, 0));
            game.append("; ").append(handler.dots_.isBlue(dot) ? "blue " : "red ")
                    .append(Math.round(point.x)).append(',').append(Math.round(Phone.HEIGHT - point.y));
        }
        return game.toString();
    }
}
