package app.ui.runtime;

import app.client.core.game.city.CityInfo;

/** The city in play, whose pending action StageDispatcher follows. */
public class GameRuntime {
    public static CityInfo cityInfo;
}
