package a.c.c.m.g.query;

/**
 * One officer or item row: OfficerListPacket (8007) fills id to status, and for an item its price
 * (unitCost), the count owned and its slot from them; the countdown item lists use those and
 * quantity (the count one purchase gives; 0 counts as 1).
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
