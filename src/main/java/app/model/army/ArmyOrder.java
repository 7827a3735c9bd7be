package app.model.army;

/**
 * A troop order (send 3001 or retreat 3004): which army type, how many, and the target.
 */
public class ArmyOrder {
    public int armyType;
    public int count;
    public long targetId;
}
