// Stand-in for the game engine's item effect (app.game.core.util.EffectPlayer): the renderer plays
// it over the current scene when an item is used. The engine is not part of this build; the
// stand-in keeps the last item it was given and draws nothing.
package app.game.core.util;

import app.client.game.data.server.ServerInfo;

/** Plays the effect of a used item over the current scene. */
public class EffectPlayer {

  /** The item whose effect was played last. */
  public static ServerInfo lastItem;

  public static void playEffect(ServerInfo item) {
    lastItem = item;
  }
}
