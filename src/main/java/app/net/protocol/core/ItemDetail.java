/*
 * Plain holder for an item's fields, with no parsing of its own. The attachment list starts empty,
 * and each ItemAttachment holds an id, a name and a count.
 */
package app.net.protocol.core;

import java.util.ArrayList;

public class ItemDetail {
   public int itemId;
   public int itemType;
   public String itemName;
   public String itemDesc;
   public int itemPrice;
   public String iconName;
   public long expireTime;
   public int stackCount;
   public int durability;
   public int levelRequired;
   public String category;
   public ArrayList<ItemDetail.ItemAttachment> attachments = new ArrayList<>();
   public int slotIndex;
   public int quality;

   public static class ItemAttachment {
      public int attachId;
      public String attachName;
      public int attachCount;
   }
}
