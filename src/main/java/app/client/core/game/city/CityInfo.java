package app.client.core.game.city;

import app.game.core.net.protocol.city.BuildingData;

/**
 * One city: its id and map position, the building an order came from, and the action waiting
 * on it, which StageDispatcher follows.
 */
public class CityInfo {
    public int id;
    public int posX;
    public int posY;
    public BuildingData building;
    public Action pendingAction;

    /** An action waiting on a city; its type picks the stage StageDispatcher opens. */
    public static class Action {
        public int type;
    }
}
