package app.model.army;

/**
 * An army type and a troop count, as ArmyInfoProtocol (3002) sends them.
 */
public class ArmyCount {
    public int armyType;
    public int count;
}
