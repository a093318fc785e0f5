/*
 * Fallback callbacks a screen implements to receive input that the handler or stage left
 * unhandled.
 */
package com.telvalor.skuskaC.utils;

public interface MyTouchable
{
	public boolean touched(int x, int y);
	public void keyDown(int keycode);
	public boolean touchedUp(int x, int y);
}
