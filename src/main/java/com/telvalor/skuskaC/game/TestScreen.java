/*
 * Preview screen that steps through the encouragement messages one tap at a time, for red first
 * and then for blue. touchUp advances textIndex_ through 2 × TEXTS steps, and actualizeShownText
 * maps each index to a message and a side. The writers mirror GameScreen's but skip the random
 * rolls and subclass conditions, and messages get a wait_time of 20.5 instead of 0.5.
 */
package com.telvalor.skuskaC.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.telvalor.skuskaC.domain.MyLabel;
import com.telvalor.skuskaC.enums.TextCoords;
import com.telvalor.skuskaC.library.HideAble;
import com.telvalor.skuskaC.library.RotateAble;

public class TestScreen extends GameAbstractScreen {
    public HideAble helpLines_;
    public HideAble actualHideAble_;
    public MyLabel[] messagesA_;
    public int textIndex_;
    public int TEXTS;
    
    protected TestScreen () {
        super(null);
    }
    
    public boolean touchUp(int x, int y, int pointer, int button) {
        // The index wraps after 2 × TEXTS taps. With TEXTS 4, a tap at index 7 goes back to 0,
        // which is red awesome.
        textIndex_++;
        textIndex_ %= TEXTS * 2;
        actualizeShownText();
        return true;
    }
    
    @Override
    public void addActors() {
        super.addActors();
        addActor(helpLines_);
    }
    
    public MyLabel writeHidingText(final String txt, final boolean blue, final float right, final Color color_,
            final float y, float movement, final float length, final float rotation, final float in_time, final float wait_time) {
        final MyLabel label = new MyLabel(txt, game_, color_);
        TextCoords.makeMyLabelForCenter(label);
        label.setRotation(rotation);
        Group toAdd = label;
        if (blue) {
            toAdd = new RotateAble(label);
        }
        // Unlike GameScreen's version, this wrapper never moves the label; it only removes itself
        // once fully faded. The newest wrapper is kept in actualHideAble_.
        HideAble test_hide_able = new HideAble(toAdd, in_time, wait_time) {
            @Override
            public void act(float delta) {
                super.act(delta);
                if (this.getColor().a == 0) {
                    TestScreen.this.stage.getActors().removeValue(this, true);
                }
            }
        };
        this.stage.addActor(test_hide_able);
        test_hide_able.hide();
        this.actualHideAble_ = test_hide_able;
        return label;     
    }

    public final MyLabel writeMessage(String msg, boolean blue, float x, float y, float rotation_angle) {
        if (this.messagesA_[blue ? 1 : 0] != null) {
            this.messagesA_[blue ? 1 : 0].setText("");
        }
        // Same slot and colour rules as GameScreen.writeMessage, with wait_time 20.5 instead of
        // 0.5.
        this.messagesA_[blue ? 1 : 0] = writeHidingText(msg, blue, 0, new Color(254f / 255f, 191f / 255f, 71f / 255f, 1), x, y, 150f, rotation_angle, 0.6f, 20.5f);
        return this.messagesA_[blue ? 1 : 0];
    }
    
    public void writeYouCanDoIt(boolean blue) {
            // Skips only when the same side already shows this text; there is no random roll.
            if (this.messagesA_[blue ? 1 : 0] == null || !this.messagesA_[blue ? 1 : 0].getActor().getText().toString().equals(game_.getBundle().get("you_can_do_it"))) {
                writeMessage("you_can_do_it", blue, 560, 948, 0).getActor().setAlignment(Align.center);
            }
    }
    
    public final void actualizeShownText() {
        // The first TEXTS indices are red and the rest are blue. With TEXTS 4, index 5 gives mod 1
        // and 5 ≥ 4, so blue perfect is shown. A mod above 3 shows nothing.
        int mod = textIndex_ % TEXTS;
        boolean blue = textIndex_ >= TEXTS;
        if (mod == 0) {
            writeAwesome(blue);
        } else if (mod == 1) {
            writePerfect(blue);
        } else if (mod == 2) {
            writeWakeUp(blue);
        } else if (mod == 3) {
            writeYouCanDoIt(blue);
        }
    }
    
    public void writeWakeUp(boolean blue) {
        writeMessage("wake_up", blue, 593, 944, -5).getActor().setAlignment(Align.center);
    }
    
    public void writeAwesome(boolean blue) {
        writeMessage("awesome", blue, 720, 878, 5);
    }
    
    public void writePerfect(boolean blue) {
        writeMessage("perfect", blue, 670, 816, 0);
    }
    
}
