/*
 * Shows a shared highlight image, centred vertically on this menu item, while the first pointer is
 * pressed on the item, and hides it on drag-out or release. The constructor does not attach the
 * listener, so the caller must add getInputListener().
 */
package com.telvalor.skuskaC.domain;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class MyMenuImage extends MyImage{
	/*PRETOZE NECHAM TAM TO, NA CO KLIKOL*/
	public MyImage selected_;
	public MyMenuImage(String file, TextureAtlas atlas, float iX, float iY,float iHitScaleX,float iHitScaleY,MyImage selected) {
		super(file, atlas, iX, iY,iHitScaleX,iHitScaleY);
		selected_ = selected;
	}

	public InputListener getInputListener(){
    	final MyMenuImage thisActor=this;
    	return new InputListener(){
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		if(pointer>0) return false; //get first
        		
        		selected_.setVisible(true);
        		// getY and getHeight here belong to the menu image, so the highlight is centred on
        		// this item's vertical midpoint.
        		selected_.setCenterY(getY()+getHeight()/2);
        		return true;
        	}
        	
        	@Override
        	public void touchDragged(InputEvent event, float x, float y, int pointer) {
        		//allows multifinger
        		if(pointer>0) return; //get first
        		// hit uses the scaled hit area, so dragging slightly outside the image can still
        		// count as inside.
        		Actor a_dragged = hit(x,y,true);
        		if(a_dragged==thisActor){
        			selected_.setVisible(true); //klikol, nech reflektuje
        			selected_.setCenterY(getY()+getHeight()/2);
        		}
        		else
        			selected_.setVisible(false);
        	}
        		@Override
        		public void touchUp(InputEvent event, float x, float y,
        				int pointer, int button) {
        			if(pointer>0) return; //get first //allows just once - multitouch - 1 finger plz
        			selected_.setVisible(false); //nech uz nace reflektuje nie
        		}
    		};	
    	}
	
}
