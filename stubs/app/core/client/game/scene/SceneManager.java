package app.core.client.game.scene;

import app.scene.EngineScene;
import app.scene.MapScene;
import app.scene.BattleScene;

/**
 * Stand-in for the game engine's scene set (GameActivity's main controller): it makes each scene
 * once, when first asked, with the scene types the program tests (0 home map, 1 battle field,
 * 2 battle, 3 splash), and draws nothing.
 */
public class SceneManager {

  /** Stand-in for the map's overlay controller, told when the city or the army changed. */
  public static class UiController {
    public int cityUpdates;

    public int armyUpdates;

    public void onCityUpdated() {
      cityUpdates++;
    }

    public void onArmyUpdated() {
      armyUpdates++;
    }
  }

  public static final int TYPE_EMPTY = 5;

  public static final int TYPE_LOGIN = 6;

  public EngineScene splashScene;

  public EngineScene emptyScene;

  public EngineScene loginScene;

  public MapScene homeScene;

  public MapScene battleFieldScene;

  public BattleScene battleScene;

  public final UiController uiController = new UiController();

  public EngineScene getSplashScene() {
    if (splashScene == null) {
      splashScene = new EngineScene(3);
    }
    return splashScene;
  }

  public EngineScene getEmptyScene() {
    if (emptyScene == null) {
      emptyScene = new EngineScene(TYPE_EMPTY);
    }
    return emptyScene;
  }

  public EngineScene getLoginScene() {
    if (loginScene == null) {
      loginScene = new EngineScene(TYPE_LOGIN);
    }
    return loginScene;
  }

  public MapScene getHomeScene() {
    if (homeScene == null) {
      homeScene = new MapScene(0);
    }
    return homeScene;
  }

  public MapScene getBattleFieldScene() {
    if (battleFieldScene == null) {
      battleFieldScene = new MapScene(1);
    }
    return battleFieldScene;
  }

  public BattleScene getBattleScene() {
    if (battleScene == null) {
      battleScene = new BattleScene();
    }
    return battleScene;
  }

  /** The map the player moves on: the home map. */
  public MapScene getMap() {
    return getHomeScene();
  }

  public UiController getUiController() {
    return uiController;
  }

  /** The scene of this set that is shown, or null while none is. */
  public EngineScene getCurrentScene() {
    EngineScene[] all = {
      splashScene, emptyScene, loginScene, homeScene, battleFieldScene, battleScene
    };
    for (EngineScene scene : all) {
      if (scene != null && scene.entered) {
        return scene;
      }
    }
    return null;
  }

  /** A window has opened over the scenes; the stand-in keeps nothing of it. */
  public void onWindowOpened() {}
}
