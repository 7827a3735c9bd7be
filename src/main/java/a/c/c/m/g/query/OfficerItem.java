package a.c.c.m.g.query;

/**
 * One officer or item row: OfficerListPacket (8007) fills id to status; the countdown item lists
 * use owned, quantity, unitCost and slotIndex.
 */
public class OfficerItem {
    public int id;

    public int typeId;

    public String name;

    public String title;

    public int level;

    public int power;

    public int rank;

    public byte hasBonus;

    public int bonus;

    public int status;

    public int slotIndex;

    public int owned;

    public int quantity;

    public int unitCost;
}
