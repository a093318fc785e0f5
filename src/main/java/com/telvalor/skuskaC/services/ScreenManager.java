/*
 * Stores the real screen size and the scale ratios derived from it in static fields. The
 * constructor must run before other code reads them, because until then both sizes stay at -1 and
 * every ratio stays at zero.
 */
package com.telvalor.skuskaC.services;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ScreenManager
{
	public static int REAL_WIDTH = -1;
    public static int REAL_HEIGHT = -1;
    public static float POMERW;
    public static float POMERH;
    public static float POMERW2;
    public static float POMERH2;
    public static float SCALE_X;
    public static float SCALE_Y;
	
	public ScreenManager(int realWidth, int realHeight)
	{
		REAL_WIDTH = realWidth;
        REAL_HEIGHT = realHeight;
        // For a 1920x1080 display, POMERW is 1280/1920 ≈ 0.667. The division is done in float, so
        // a zero size gives Infinity rather than throwing an exception.
        POMERW = (float)1280/REAL_WIDTH;
        POMERH = (float)720/REAL_HEIGHT;
        POMERW2 = (float)1024/REAL_WIDTH;
        POMERH2 = (float)634/REAL_HEIGHT;
        // Each SCALE value is the inverse of its POMER2 ratio. For a 2048-wide screen this gives
        // 2048/1024 = 2.
        SCALE_X = 1/POMERW2;
        SCALE_Y = 1/POMERH2;
	}
	
	public static TextureRegion createTextureRegion(String key, TextureAtlas gamePlayAtlas)
    {
        TextureAtlas.AtlasRegion region = gamePlayAtlas.findRegion(key);
        return new TextureRegion(region);
    }
}
