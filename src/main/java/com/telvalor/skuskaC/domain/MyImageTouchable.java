/*
 * An image that shows its clicked look while the first pointer is pressed on it and goes back to
 * the default look when that pointer leaves or lifts. The clicked region is looked up under the
 * path with "_touched" appended, and the constructor attaches the listener itself.
 */
package com.telvalor.skuskaC.domain;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class MyImageTouchable extends MyImageClickable{

	public MyImageTouchable(String path, TextureAtlas atlas, float iX,
			float iY, float iHitScaleX, float iHitScaleY) {
		super(path, path+"_touched", atlas, iX, iY, iHitScaleX, iHitScaleY);
		addListener(getInputListener());
	}
	
    public final InputListener getInputListener(){
    	final MyImageTouchable thisActor=this;
    	return new InputListener(){
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		// Only pointer 0 is followed. Returning false for the others means this listener
        		// does not receive their later drag or up events.
        		if(pointer>0) return false; //get first
        		thisActor.setClicked();
        		return true;
        	}
        	
        	@Override
        	public void touchDragged(InputEvent event, float x, float y, int pointer) {
        		//allows multifinger
        		if(pointer>0) return; //get first
        		// This calls MyImageTouchable.hit on the outer actor with the listener's local
        		// coordinates, so the scaled hit area decides whether the pointer is still inside.
        		Actor a_dragged = hit(x,y,true);
        		if(a_dragged==null) //out
        			thisActor.setDefault();
        		else if(a_dragged==thisActor)//we are in this Actor
        			thisActor.setClicked();
        		else
        			thisActor.setDefault(); //clicked for other 
        	}
        		@Override
        		public void touchUp(InputEvent event, float x, float y,
        				int pointer, int button) {
        			if(pointer>0) return; //get first //allows just once - multitouch - 1 finger plz
        			thisActor.setDefault();
        		}
    		};	
    	}
	
	

}
