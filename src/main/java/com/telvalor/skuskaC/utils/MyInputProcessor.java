/*
 * Routes libGDX input events to the screen the game is showing at that moment. When that screen is
 * a GameScreen, touches go first to the game handler; for an AbstractScreen that has a stage, they
 * go first to the stage. If that receiver returns false, the screen's own MyTouchable method runs
 * instead. Every callback returns true, so each event is reported as consumed, and key up, typed
 * characters, mouse movement and scrolling are ignored.
 */
package com.telvalor.skuskaC.utils;

import com.badlogic.gdx.InputProcessor;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.game.GameScreen;
import com.telvalor.skuskaC.game.TestScreen;
import com.telvalor.skuskaC.screens.AbstractScreen;

public class MyInputProcessor implements InputProcessor {

	public GdxTapDrag game;

	public MyInputProcessor(GdxTapDrag game) {
		this.game = game;
	}

	@Override
	public boolean keyDown(int keycode) {

		// Key presses reach the game handler only on a GameScreen. Any other screen is cast to
		// MyTouchable without a check, so it must implement that interface or the cast throws.
		if (game.getScreen() instanceof GameScreen) {
			game.getGameHandler().keyDown(keycode);
        }
        else {
        	((MyTouchable)game.getScreen()).keyDown(keycode);
		}

		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return true;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		if (game.getScreen() instanceof GameScreen)
		{
			if (!game.getGameHandler().touchDown(screenX, screenY, pointer, button))
			{
				((MyTouchable)game.getScreen()).touched(screenX, screenY);
			}
		}
		else if (game.getScreen() instanceof AbstractScreen && ((AbstractScreen)game.getScreen()).getStage() != null)
		{
			// The stage gets the touch first, and the screen's touched method runs only when the
			// stage returns false.
			if (!((AbstractScreen)game.getScreen()).getStage().touchDown(screenX, screenY, pointer, button))
			{
				((MyTouchable)game.getScreen()).touched(screenX, screenY);
			}
		}
		else {
			((MyTouchable)game.getScreen()).touched(screenX, screenY);
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		boolean handled = false;
		// A TestScreen receives its own touchUp, but handled stays false, so touchedUp also runs
		// for it. A screen without a stage falls straight through to touchedUp.
		if (game.getScreen() instanceof GameScreen) {
			handled = game.getGameHandler().touchUp(screenX, screenY, pointer, button);
		} else if(game.getScreen() instanceof TestScreen) {
			((TestScreen)game.getScreen()).touchUp(screenX, screenY, pointer, button);
		} else if (game.getScreen() instanceof AbstractScreen && ((AbstractScreen)game.getScreen()).getStage() != null) {
			handled = ((AbstractScreen)game.getScreen()).getStage().touchUp(screenX, screenY, pointer, button);
		}
		if (!handled) {
			((MyTouchable)game.getScreen()).touchedUp(screenX, screenY);
		}
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		// Drags use the same touched fallback as presses, so the screen itself cannot tell a drag
		// from a press.
		return callTouched(screenX, screenY, pointer);
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return true;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return true;
	}

	/**
	 * Follows the same order as touchDown but calls touchDragged on the handler and the stage. It
	 * is public, so other code can replay a drag through it.
	 */
	public final boolean callTouched(int screenX, int screenY, int pointer)
	{
		if (game.getScreen() instanceof GameScreen)
		{
			if (!game.getGameHandler().touchDragged(screenX, screenY, pointer))
			{
				((MyTouchable)game.getScreen()).touched(screenX, screenY);
			}
		}
		else if (game.getScreen() instanceof AbstractScreen && ((AbstractScreen)game.getScreen()).getStage() != null)
		{
			if (!((AbstractScreen)game.getScreen()).getStage().touchDragged(screenX, screenY, pointer))
			{
				((MyTouchable)game.getScreen()).touched(screenX, screenY);
			}
		}
		else {
			((MyTouchable)game.getScreen()).touched(screenX, screenY);
		}
		return true;
	}

}
