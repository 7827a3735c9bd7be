package app.core.client.game.ui.hud.panel;

import app.core.client.game.ui.hud.ErrorHost;

/** Brings the HUD's open panels up to date once the game shows. */
public class HudManager {

  private static HudManager instance;

  public static HudManager getInstance() {
    if (instance == null) {
      instance = new HudManager();
    }
    return instance;
  }

  public void refresh() {
    ErrorHost.getInstance().refresh();
  }
}
