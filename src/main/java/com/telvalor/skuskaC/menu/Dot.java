/*
 * An image that follows a LeftSlider: each draw re-centres it vertically at the slider's y plus
 * its milestone offset. It keeps the x it was built with and always draws fully opaque, whatever
 * the parent alpha.
 */
package com.telvalor.skuskaC.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.telvalor.skuskaC.domain.LeftSlider;
import com.telvalor.skuskaC.domain.MyImage;

public class Dot extends MyImage {

    public Color COLOR = new Color(0.5078125F, 0.765625F, 0.984375F, 1.0F);
    public LeftSlider slider_;

    public Dot(TextureAtlas nextAtlas, LeftSlider slider, int x) {
        super("moving_point", nextAtlas, x, 102);
        this.slider_ = slider;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        setCenterY(slider_.getYMilestone() + slider_.getY());
        super.draw(batch, 1);
    }
}
