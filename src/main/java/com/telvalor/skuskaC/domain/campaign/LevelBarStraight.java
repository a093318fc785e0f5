/*
 * Level bar built from the "_straight" image set, using the shared segment boundaries 0, 146, 292,
 * 437 and 578 pixels.
 */
package com.telvalor.skuskaC.domain.campaign;

import com.telvalor.skuskaC.GdxTapDrag;

import java.util.Arrays;
import java.util.List;

public class LevelBarStraight extends LevelBar {
    public final static List<Integer> BARRIERS = Arrays.asList(0, 146, 292, 437, 578);
    public LevelBarStraight(GdxTapDrag all, int num_of_bars_) {
        super(all, num_of_bars_, "levels4_open_straight", "levels4_actual_straight", "levels4_done_straight", BARRIERS);
    }
}
