/*
 * Application entry that runs app-wide initialization and records the package name, which
 * GameActivity.initInstance later reads to look up version info.
 */
package com.belleria.alribex;

import app.AppConfig;
import app.core.client.AppInitializer;

import android.app.Application;

public class GameApp extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    AppInitializer initializer = new AppInitializer();
    initializer.init(getApplicationContext());
    AppConfig.packageName = getPackageName();
  }
}
