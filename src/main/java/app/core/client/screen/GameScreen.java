package app.core.client.screen;

import app.core.engine.ui.view.GameView;
import app.splash.SplashScreen;

/** The screen the Belleria flavour starts on: its splash, which then gives way to the game. */
public class GameScreen extends SplashScreen {

    public GameScreen(GameView view) {
        super(view);
    }
}
