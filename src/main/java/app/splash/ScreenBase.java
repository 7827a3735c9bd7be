/*
 * Abstract base for splash scenes that keeps the GameView and gives each Scene callback here a
 * do-nothing default, with the touch handlers returning false, so subclasses override only what
 * they need.
 */
package app.splash;

import app.core.engine.scene.input.TouchEvent;
import app.core.engine.ui.view.GameView;
import app.core.framework.Scene;

public abstract class ScreenBase implements Scene {
	
	public GameView view;
	
	public ScreenBase(GameView view) {
		this.view = view;
	}
	
	abstract public void onEnter();

	@Override
	public boolean onTouchDown(TouchEvent event) {
		return false;
	}
	
	@Override
	public boolean onTouchMove(TouchEvent event) {
		return false;
	}
	
	@Override
	public void onTouchUp(TouchEvent event) {
	}
	
	@Override
	public void onKey(int keyCode, int action) {
	}
	
	/**
	 * Final, so every subclass reports the same scene type.
	 */
	@Override
	public final int getSceneType() {
		return 4;
	}

	@Override
	public int getState() {
		// A splash screen has no state of its own.
		return 0;
	}

	@Override
	public void onScroll(int x, int y) {
	}

	@Override
	public void onTick() {
	}

	@Override
	public void onLeave() {
	}
}
