package a.c.c.m.g.query;

/**
 * One item of the 8018 list, in wire order.
 */
public class ItemEntry {
   public int itemId;
   public int itemType;
   public String itemName;
   public String itemDesc;
   public int price;
   public int count;
   public int expireTime;
   public int level;
   public int quality;
}
