/*
 * Draws a level-progress strip from three stacked clipped images (open, actual, done) whose
 * segment boundaries in pixels come from barriers_. The constructor sizes the group to the
 * boundary after num_of_bars_ segments. Callers store the current segment with setActualShownBars,
 * and each act then shows or hides the layers and sets their clip values from that index.
 * getWhichbar maps an x position back to a segment index.
 */
package com.telvalor.skuskaC.domain.campaign;

import com.badlogic.gdx.utils.Align;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.library.ClipAble;
import com.telvalor.skuskaC.library.ClipAbleGroup;

import java.util.List;

public class LevelBar extends ClipAbleGroup {
    public int num_of_bars_;
    public ClipAble open_bars_;
    public ClipAble actual_bars_;
    public ClipAble done_bars_;
    public List<Integer> barriers_;

    public int actual_shown_bars_;

    public LevelBar(GdxTapDrag all, int num_of_bars_, String fileNameOfBar1, String fileNameOfBar2, String fileNameOfBar3, List<Integer> barriers_) {
    	super(Align.right);
        this.num_of_bars_ = num_of_bars_;
        this.barriers_ = barriers_;

        open_bars_ = new ClipAble(fileNameOfBar1, all.getGeneralTextureAtlas(), 720, 1280, Align.left);
        actual_bars_ = new ClipAble(fileNameOfBar2, all.getGeneralTextureAtlas(), 720, 1280, Align.right);
        done_bars_ = new ClipAble(fileNameOfBar3, all.getGeneralTextureAtlas(), 720, 1280, Align.right);

        // Group children draw in insertion order, so done_bars_ paints over open_bars_, which
        // paints over actual_bars_.
        addActor(actual_bars_);
        addActor(open_bars_);
        addActor(done_bars_);

        // Requires num_of_bars_ below barriers_.size(); with boundaries 0, 146, 292, 437, 578,
        // four bars give width 578 and two give 292.
        setWidth(barriers_.get(num_of_bars_));
    }

    /**
     * A shared boundary belongs to the lower segment: x = 146 returns 0, and x = 200 returns 1.
     */
    public int getWhichbar(float x) {
        for (int i = 0; i < barriers_.size() - 1; ++i) {
            if ((x >= barriers_.get(i)) && (x <= barriers_.get(i + 1))) {
                return i;
            }
        }

        // no bar contains x
        return 100000;
    }

    @Override
    public void act(float delta) {
        if (actual_shown_bars_ < 0) {
            done_bars_.setVisible(false);
            actual_bars_.setVisible(false);
            open_bars_.setVisible(true);
            open_bars_.setClipPercentage(100);
        } else if (actual_shown_bars_ >= 4) {
            open_bars_.setVisible(false);
            actual_bars_.setVisible(false);
            done_bars_.setVisible(true);
            done_bars_.setClipPercentage(100);
        } else {
            float full_size = open_bars_.getWidth();

            open_bars_.setVisible(true);
            actual_bars_.setVisible(true);
            done_bars_.setVisible(true);
            // Example with actual_shown_bars_ = 1 and width W: open gets (W − 292)/W, done gets
            // 146/W and actual gets 292/W; the index + 1 reaches at most 4 here.
            open_bars_.setClipPercentage((full_size - barriers_.get(actual_shown_bars_ + 1)) / full_size);
            done_bars_.setClipPercentage(barriers_.get(actual_shown_bars_) / full_size);
            actual_bars_.setClipPercentage(barriers_.get(actual_shown_bars_ + 1) / full_size);
        }
    }

    public int getNumOfBars() {
        return num_of_bars_;
    }

    public void setActualShownBars(int bars) {
        this.actual_shown_bars_ = bars;
    }
}
