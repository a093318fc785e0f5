/*
 * Spawns a burst of SIZE particles around a screen point by dividing its pixel coordinates by
 * _scale into simulation units, storing them in _mouse for createParticle, and logging the point.
 */
package com.telvalor.skuskaC.fluid;

import com.badlogic.gdx.Gdx;
import com.telvalor.skuskaC.GdxTapDrag;

public class Explosion extends FluidSimulation{
    static public int SIZE = 30;

    public Explosion(boolean red_simulation, GdxTapDrag game) {
        super(red_simulation, game);
    }

    public void explosion(float x, float y)
    {
        _mouse.x = x/_scale;
        _mouse.y = y/_scale;
        createParticle(SIZE);
        Gdx.app.log("VYBUCH", x + " " + y);
    }

    @Override
    public void update(){
        super.update();
    }
}
