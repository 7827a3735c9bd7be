package app.core.engine.ui.view;

/** The view that hosts the engine's screens; the splash reports its end to it. */
public interface GameView {

  /** The splash screen has shown its intro and the game may carry on. */
  void onSplashFinished();
}
