/*
 * Swaps an image between two drawables: the one built from the first atlas name, and a clicked one
 * loaded from a second name. setDefault(boolean) picks the default look for true and the clicked
 * look for false.
 */
package com.telvalor.skuskaC.domain;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvalor.skuskaC.services.ScreenManager;

public class MyImageClickable extends MyImage{
	
	public Drawable defaultDrawable_;
	public Drawable clickedDrawable_;
	
	public MyImageClickable(String path,String pathClicked,TextureAtlas atlas, float iX,float iY,float iHitScaleX,float iHitScaleY){
		
		super(path,atlas,iX,iY,iHitScaleX,iHitScaleY);
		// This is read after super has set up the image, so it captures the drawable of the first
		// atlas name.
		defaultDrawable_ = this.getDrawable();
		clickedDrawable_= new TextureRegionDrawable(ScreenManager.createTextureRegion(pathClicked, atlas));
	}
	
	public void setDefault(boolean b){
		if(b) setDefault();
		else setClicked();
	}


	public void setDefault(){
		this.setDrawable(defaultDrawable_);
	}
	
	public void setClicked(){
		this.setDrawable(clickedDrawable_);
	}
	

}
