package app.net.protocol.army;

/**
 * Static data of one army type from 3007, kept by GameData; fields in wire order.
 */
public class ArmyEntry {
    public int id;
    public int typeId;
    public int capacity;
    public String name;
    public String description;
    public int armyClass;
    public int defense;
    public int supply;
    public int accuracy;
    public int training;
    public int attack;
    public int maxLevel;
    public int hitRate;
    public int maxCount;
    public int armyKind;
    public int morale;
    public int speed;
    public int rangeBonus;
    public int scout;
}
