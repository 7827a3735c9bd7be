/*
 * Concrete game activity that fills the GameActivity factory hooks with the game's data center,
 * settings and GameScreen handler. It also sends exit requests to the GpSdkManager exit dialog
 * instead of the gesture password.
 */
package com.belleria.alribex;

import app.ui.data.ProtocolFactory;
import app.core.client.platform.GameDataCenter;
import app.core.client.platform.GameSettings;
import app.core.client.protocol.ProtocolProvider;
import app.core.client.screen.GameScreen;
import app.platform.gpsdk.GpSdkManager;

import com.belleria.alribex.activity.GameActivity;

public class GameActivityBelleria extends GameActivity {

  @Override
  public void createDataCenter() {
    dataCenter = new GameDataCenter();
  }

  @Override
  public void createSettings() {
    settings = new GameSettings();
  }

  @Override
  public void createGameHandler() {
    gameHandler = new GameScreen(this);
  }

  @Override
  public void onExitRequested() {
    GpSdkManager.getInstance().showExit();
  }

  @Override
  public void initialize() {
    // Registered before super.initialize() so the protocols are already in the factory while the
    // base setup runs.
    ProtocolFactory.getInstance().register(new ProtocolProvider());
    super.initialize();
  }
}
