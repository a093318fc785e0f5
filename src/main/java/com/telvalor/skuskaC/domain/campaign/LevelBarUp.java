/*
 * Level bar built from the "_up" image set, using the shared segment boundaries 0, 146, 292, 437
 * and 578 pixels.
 */
package com.telvalor.skuskaC.domain.campaign;

import com.telvalor.skuskaC.GdxTapDrag;

import java.util.Arrays;
import java.util.List;

public class LevelBarUp extends LevelBar {
    public final static List<Integer> BARRIERS = Arrays.asList(0, 146, 292, 437, 578);
    public LevelBarUp(GdxTapDrag all, int num_of_bars_) {
        super(all, num_of_bars_, "levels4_open_up", "levels4_actual_up", "levels4_done_up", BARRIERS);
    }
}
