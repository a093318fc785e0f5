/*
 * Parses two campaign text files into a static list of level lists and builds the vertical stack
 * of level bars for a campaign. load must run before getLevel, which reads that list by 1-based
 * campaign and level numbers. getLevelBars does not use the loaded data.
 */
package com.telvalor.skuskaC.enums;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.campaign.LevelBarDown;
import com.telvalor.skuskaC.domain.campaign.LevelBarStraight;
import com.telvalor.skuskaC.domain.campaign.LevelBarUp;

import java.util.ArrayList;
import java.util.List;

public class LevelManager {
    public static List<List<Level>> levels_at_campaigns_;

    static public void load() {
        levels_at_campaigns_ = new ArrayList<>();

        for (int i = 1; i <= 2; ++i) {
            List<Level> levels = new ArrayList<>();
            // Splits on either line ending, whatever the running platform's separator is.
            String[] split = Gdx.files.internal("campaigns/campaign" + i + ".txt").readString().split
                    ("\\r?\\n");

            // first line holds the level count, each level takes 9 lines
            for (int o = 2; o < ( Integer.parseInt(split[ 0 ] ) * 9 + 2 - 1); o += 9) {
                // Each level is a 9-line block starting at o: lines o+1 to o+7 feed the
                // constructor in order, and o and o+8 are skipped. With a count of 3, o takes 2,
                // 11 and 20, then stops at 29 against the bound 28.
                levels.add(new Level(Integer.parseInt(split[o + 1]), Integer.parseInt(split[o + 2]),
                        Integer.parseInt(split[o + 3]), Boolean.parseBoolean(split[o + 4]), Boolean
                                .parseBoolean(split[o + 5]), Integer.parseInt(split[o + 6]),
                        Integer.parseInt(split[o + 7])));
            }

            levels_at_campaigns_.add(levels);
        }
    }

    /**
     * Campaign 1 is list index 0. Calling this before load throws NullPointerException, and
     * numbers out of range throw IndexOutOfBoundsException.
     */
    public static Level getLevel(int which_level, int which_campaign) {
        return levels_at_campaigns_.get(which_campaign - 1).get(which_level - 1);
    }

    /**
     * Both campaigns stack bars totalling 15 segments (4+4+4+2+1 and 4+3+3+3+2); any other
     * campaign number returns an empty, unpositioned group.
     */
    static public VerticalGroup getLevelBars(int which_campaign, GdxTapDrag all) {
        VerticalGroup levelBar = new VerticalGroup();

        if (which_campaign == 1) {
            levelBar.addActor(new LevelBarStraight(all, 4));
            levelBar.addActor(new LevelBarDown(all, 4));
            levelBar.addActor(new LevelBarUp(all, 4));
            levelBar.addActor(new LevelBarStraight(all, 2));
            levelBar.addActor(new LevelBarStraight(all, 1));
            levelBar.setPosition(360, 1000);
        } else if (which_campaign == 2) {
            levelBar.addActor(new LevelBarStraight(all, 4));
            levelBar.addActor(new LevelBarUp(all, 3));
            levelBar.addActor(new LevelBarDown(all, 3));
            levelBar.addActor(new LevelBarUp(all, 3));
            levelBar.addActor(new LevelBarStraight(all, 2));
            levelBar.setPosition(360, 1000);
        }

        return levelBar;
    }
}
