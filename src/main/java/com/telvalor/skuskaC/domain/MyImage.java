/*
 * An Image placed by distances from the right and top of a 720x1280 stage. It can be mirrored
 * horizontally and has a hit area scaled around its own bounds. Every constructor funnels into the
 * first one, which does the positioning and the mirroring. The hit scales default to 1, which
 * means the plain bounds.
 */
package com.telvalor.skuskaC.domain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvalor.skuskaC.services.ScreenManager;

@SuppressWarnings("static-access")
public class MyImage extends Image{
	
	public float hitScaleX_;
	public float hitScaleY_;
	
	public MyImage(TextureRegion tex,float iX,float iY,boolean reversed){
		super(tex);
		// The U coordinates are swapped on the given region object itself, so anything else
		// holding that region also draws it mirrored.
		if(reversed){
			float u1= tex.getU();
			float u2= tex.getU2();
			tex.setU2(u1); //zamena
			tex.setU(u2);
		}
		setPosition(720f-iX, 1280f - iY);
		hitScaleX_= 1f;
		hitScaleY_= 1f;
	}
	public MyImage(TextureRegion tex,float iX,float iY,float iHitScaleX,float iHitScaleY,boolean reversed){
		this(tex,iX,iY,reversed);
	
		hitScaleX_= iHitScaleX;
		hitScaleY_= iHitScaleY;
	}
	
	public MyImage(String file, TextureAtlas atlas, float iX,float iY) {
		this(ScreenManager.createTextureRegion(file,atlas),iX,iY,false);
	}
	
	public MyImage(String file, TextureAtlas atlas, float iX,float iY,boolean reversed) {
		this(ScreenManager.createTextureRegion(file,atlas),iX,iY,reversed);
	}
	
	public MyImage(String file, TextureAtlas atlas, float iX,float iY,float iHitScaleX,float iHitScaleY,boolean reversed) {
		this(ScreenManager.createTextureRegion(file,atlas),iX,iY,iHitScaleX, iHitScaleY, reversed);
	}
	
	public MyImage(String file, TextureAtlas atlas, float iX,float iY,float iHitScaleX,float iHitScaleY) {
		this(file, atlas, iX, iY,iHitScaleX,iHitScaleY,false);
	}
	
	@Override
	public Actor hit(float x, float y, boolean touchable) {

		if (touchable && this.getTouchable() != Touchable.enabled)
			return null; 
		
		// The bounds grow by half the extra scale on each side. For example, a scale of 1.5 and a
		// width of 100 give 25, so hits land from -25 to 125. A scale below 1 shrinks the area.
		float exX = (hitScaleX_-1)/2*getWidth();
		float exY = (hitScaleY_-1)/2*getHeight();
//hit when is in area
		return (x >= -exX && x <= getWidth() + exX && y >= -exY && y <= getHeight()+exY)?this:null;
				 
	}
	
	//for example for centered text vertically is y centered object
	public void setCenterY(float y){
		setY(y-getHeight()/2);
	}
	
	/**
	 * --maintain ratio, when height will be not changed--
	 * 
	 */
	public static void makeOriginalRatioByShortingWidth(Actor a,int originalWidth,int originalHeight){
		// 1.7777778 is 1280/720, the stage aspect. On a 1080x1920 screen the ratio is 1, so the
		// width becomes originalWidth.
		float ratio = (float)Gdx.graphics.getHeight()/Gdx.graphics.getWidth()/1.7777778f;
		float oldWidth = a.getWidth();
		a.setWidth(originalWidth*ratio);
		float widthChange = a.getWidth()-oldWidth; 
		// Moving x back by half the width change keeps the actor centred horizontally. The height
		// is left untouched.
		a.setX(a.getX()-widthChange/2);
	}
}
