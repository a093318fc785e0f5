/*
 * Animates a waiting label through six frames of 0.35 s each: blank, then one, two and three dots
 * appearing, then dots vanishing from the left. Each act advances a wrapping timer, picks the
 * frame, replaces the text and pins the left edge from a width measured once, so the dots hold
 * still while the text changes. reset restarts the cycle.
 */
package com.telvalor.skuskaC.domain.waitingscreen;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyLabel;

public class ThreeDots extends MyLabel {
    public static int SIZE_OF_DOTS = 120;
    public static float TIME_FOR_ONE_DOT = 0.35f;
    public float timePassed_;
    public float firstWidth_ ;
    public float additionalWidthDifference_;

    public ThreeDots(GdxTapDrag all) {
        super(". . .", new Label.LabelStyle(all.getFontManager().getFont(), GdxTapDrag.getDefaultColor()),720, 640, SIZE_OF_DOTS, 720, Align.center, all.getTextCoords());
        timePassed_ = 0;
        firstWidth_ = 0;
        additionalWidthDifference_ = 0;
    }

    @Override
    public void act(float delta) {
        timePassed_ += delta;
        // Wrapping at 2.1 s keeps the frame index in 0–5; for example 1.5 s gives 1.5 / 0.35 =
        // 4.28, so frame 4.
        timePassed_ = timePassed_ % (TIME_FOR_ONE_DOT * 6);

        int tmp = (int)(timePassed_ / TIME_FOR_ONE_DOT);
        additionalWidthDifference_ = 0;

        String new_dots;

        if (tmp == 1) {
            new_dots = ".    ";
        } else if (tmp == 2) {
            new_dots = ". .  ";
        } else if (tmp == 3) {
            new_dots = ". . .";
        } else if (tmp == 4) {
            new_dots = "  . .";
            setText("  . .");
            additionalWidthDifference_ = 17;
        } else if (tmp == 5) {
            new_dots = "    .";
            setText("    .");
            additionalWidthDifference_ = 41;
        } else {
            new_dots = "     ";
        }

        setText(new_dots);

        if (firstWidth_ == 0) {
            firstWidth_ = getActor().getPrefWidth();
        }

        getActor().setAlignment(Align.left);
        // The left edge sits at 360 minus half the first measured width, plus half the extra
        // offset, for example 8.5 in frame 4.
        getActor().setBounds(360 - (firstWidth_ / 2) + (additionalWidthDifference_ / 2), 0, 0, 0);
    }

    public void reset() {
        timePassed_ = 0;
    }
}
