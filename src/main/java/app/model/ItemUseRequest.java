package app.model;

import a.c.c.m.g.query.ItemSlot;

/**
 * One use of a bag item: the item and how many of it. ActionRunner sends it as protocol 8001.
 */
public class ItemUseRequest {
    public final ItemSlot card;
    public final int count;

    public ItemUseRequest(ItemSlot card, int count) {
        this.card = card;
        this.count = count;
    }
}
