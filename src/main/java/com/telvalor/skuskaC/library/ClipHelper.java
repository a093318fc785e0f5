/*
 * Turns a clip fraction and an Align value into a rectangle and opens it with clipBegin. Width
 * shrinks for any direction with a left or right part, and height for any with a top or bottom
 * part.
 */
package com.telvalor.skuskaC.library;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class ClipHelper {

	//pure static

	/**
	 * Zacne clip aktora podla percenta a smeru (hodnota z Align).
	 */
	public static boolean makeClip(Actor actor, float clip_percent, int direction) {

		// With Align.center neither the size nor the position changes, so the whole actor stays
		// visible.
		float clip_height = countHeight(actor, clip_percent, direction);
		float clip_width = countWidth(actor, clip_percent, direction);
		
		float posX = countPosX(actor, clip_percent, direction);
		float posY = countPosY(actor, clip_percent, direction);

		
		boolean nevykresli = actor.clipBegin(
				posX, 
				posY, 
				clip_width, 
				clip_height);
				
		return nevykresli;
	}
	

	
	
	public static float countPosX(Actor actor, float clip_percent, int direction) {

		float displaceX = 0;
		
		// Left-anchored directions keep the right-hand part visible. For example, width 200 and
		// fraction 0.25 move x by 150, leaving the last 50 visible.
		if (direction == Align.left || direction == Align.topLeft || direction == Align.bottomLeft)
		{
			float a = (1 - clip_percent);
			displaceX = a*actor.getWidth();
		}	
	
		return displaceX + actor.getX();
	}

	
	
	public static float countPosY(Actor actor, float clip_percent, int direction) {
		
		float displaceY = 0;
		
		// Bottom directions push y up by the hidden share, so the top part stays visible. Top
		// directions keep y, which leaves the bottom part visible.
		if (direction == Align.bottom || direction == Align.bottomLeft || direction == Align.bottomRight)
		{
			float a = 1 - clip_percent;
			displaceY = a*actor.getHeight();
		}

		return displaceY + actor.getY();
	}
	

	
	
	public static float countHeight(Actor actor, float clip_percent, int direction) {
		
		float clip_percentage = 1f;
		
		if (direction == Align.bottomRight 
			|| direction == Align.bottomLeft 
			|| direction == Align.bottom 
			|| direction == Align.top 
			|| direction == Align.topRight 
			|| direction == Align.topLeft)
		{
			clip_percentage = clip_percent;
		}
		
		return clip_percentage*actor.getHeight();
	}

	
	
	
	public static float countWidth(Actor actor, float clip_percent, int direction) {
		
		float clip_percentage = 1f;
	
		if (direction == Align.right 
			|| direction == Align.left 
			|| direction == Align.topLeft 
			|| direction == Align.topRight 
			|| direction == Align.bottomLeft 
			|| direction == Align.bottomRight)
		{
			clip_percentage = clip_percent;
		}

			
		return clip_percentage*actor.getWidth();

	}
	
	



}
