package app.game.core.client.message.model;

import app.client.game.data.server.ServerInfo;

/** An item use (8019) or a cancel (2016); count is how many, shown when it is done. */
public class ItemMessage extends Message {
    public final ServerInfo item;
    public final int count;

    public ItemMessage(int type, ServerInfo item, int count) {
        super(type);
        this.item = item;
        this.count = count;
    }
}
