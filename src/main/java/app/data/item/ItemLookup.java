package app.data.item;

import a.c.c.m.g.model.ExtendedItemListProtocol;
import a.c.c.m.g.query.ItemSlot;
import a.c.c.m.g.query.SlotListProtocol;
import app.net.request.ProtocolManager;
import app.ui.widget.text.style.TextStyler;

import android.widget.TextView;

/**
 * Finds a bag item again in the latest lists: the bag (8005) by kind and id, the items of
 * 12001 (category 6) and 12005 (category 9) by key.
 */
public class ItemLookup {

    /** The bag's item of this kind and id, or null. */
    public static ItemSlot findByGroup(int category, int groupId) {
        SlotListProtocol bag = (SlotListProtocol) ProtocolManager.getInstance().getProtocol(8005);
        for (ItemSlot slot : bag.slots) {
            if (slot.category == category && slot.groupId == groupId) {
                return slot;
            }
        }
        return null;
    }

    /** The item with this key: category 9 in 12005's list, any other in the bag (8005, then 12001). */
    public static ItemSlot findByKey(int category, long key) {
        if (category == 9) {
            return ((ExtendedItemListProtocol) ProtocolManager.getInstance().getProtocol(12005)).itemById.get(key);
        }
        return ((SlotListProtocol) ProtocolManager.getInstance().getProtocol(8005)).findSlot(key);
    }

    /** Colours a name by the item's effect, as a quality. */
    public static void applyEffect(int effect, TextView view) {
        TextStyler.apply(view, (byte) effect);
    }
}
