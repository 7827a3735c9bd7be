package app.game.core.client.message.model;

import app.client.game.data.server.ServerInfo;

/** Message 37: a recruit with an item (8019). */
public class RecruitMessage extends Message {
    public final ServerInfo item;

    public RecruitMessage(ServerInfo item) {
        super(37);
        this.item = item;
    }
}
