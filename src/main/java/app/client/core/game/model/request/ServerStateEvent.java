package app.client.core.game.model.request;

import app.client.game.data.server.ServerInfo;

/** Event 17 or 34: sends the item use in value as protocol 8019. */
public class ServerStateEvent extends GameEvent {
    public final ServerInfo value;

    public ServerStateEvent(int eventId, ServerInfo value) {
        super(eventId);
        this.value = value;
    }
}
