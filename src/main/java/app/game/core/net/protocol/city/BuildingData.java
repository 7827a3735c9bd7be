package app.game.core.net.protocol.city;

/** A building of a city: its type (7, 14, ...) and how many uses it has left. */
public class BuildingData {
    public int type;
    public int remaining;
}
