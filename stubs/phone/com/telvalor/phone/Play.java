package com.telvalor.phone;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the game on the phone stand-in and plays the inputs given in
 * the system property phone.inputs, separated by ';': "tap X,Y", "drag X1,Y1 X2,Y2" (surface
 * pixels), "back", "wait SECONDS". After the start and after each input it prints the game screen
 * shown, the title and message of an open Android dialog, and the Intents the app started.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() {
        Phone phone = new Phone();
        int shown = 0;
        shown = report(phone, "start", shown);
        String inputs = System.getProperty("phone.inputs", "");
        for (String input : inputs.split(";")) {
            String[] words = input.trim().split("[\\s,]+");
            switch (words[0]) {
                case "":
                    continue;
                case "tap":
                    phone.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                    break;
                case "drag":
                    phone.drag(Float.parseFloat(words[1]), Float.parseFloat(words[2]),
                            Float.parseFloat(words[3]), Float.parseFloat(words[4]));
                    break;
                case "back":
                    phone.back();
                    break;
                case "wait":
                    phone.waitSeconds(Double.parseDouble(words[1]));
                    break;
                default:
                    throw new IllegalArgumentException("Unknown input: " + input);
            }
            shown = report(phone, input.trim(), shown);
        }
    }

    private static int report(Phone phone, String input, int shown) {
        StringBuilder line = new StringBuilder("> " + input + ": screen " + phone.screen());
        if (phone.dialogText() != null) {
            line.append(", dialog ").append(phone.dialogText());
        }
        for (; shown < phone.intents().size(); shown++) {
            Intent intent = phone.intents().get(shown);
            line.append(", started ").append(intent.getAction());
            if (intent.getData() != null) {
                line.append(' ').append(intent.getData());
            }
            if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
                line.append(" \"").append(intent.getStringExtra(Intent.EXTRA_TEXT)).append('"');
            }
        }
        if (phone.activity.isFinishing()) {
            line.append(", the app has ended");
        }
        System.out.println(line);
        return shown;
    }
}
