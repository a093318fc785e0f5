/*
 * Declares the multiplayer hooks the game calls: per-frame act and resize, sending a repeat
 * request, both players' updated lines or a chosen point, switching turns, and asking who leads or
 * whose turn it is. Each body here throws NullPointerException.
 */
package com.telvalor.skuskaC.game.multiplayer;

import com.badlogic.gdx.math.Vector3;

import java.util.List;

public class MultiplayerConfig{

	public void resize(int width, int height) {
		throw new NullPointerException();
	}


	public void act(float delta) {
		throw new NullPointerException();
	}
	
	public void sendAgainRequest() {
		throw new NullPointerException();
	}
	
	public void sendUpdatedLine(List<Vector3> my_line, List<Vector3> his_line) {
		throw new NullPointerException();
	}
	
	public void sendChosen(Vector3 vector) {
		throw new NullPointerException();
	}
	
	
	public void changeTurns() {
		throw new NullPointerException();
	}


	public boolean amIMainOne() {
		throw new NullPointerException();
	}


	public boolean isMyTurn() {
		throw new NullPointerException();
	}

}
