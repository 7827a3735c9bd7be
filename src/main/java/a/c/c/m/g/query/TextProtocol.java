/*
 * Handles the 8010 reply: on stateCode 1 it stores the reply string in text while holding this
 * instance's lock; any other state leaves text unchanged.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TextProtocol extends BaseProtocol {
    public final Object lock;

    public String text;

    public TextProtocol() {
        this.lock = new Object();
        this.protID = 8010;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        synchronized (this.lock) {
            if (this.stateCode == 1)
                this.text = buffer.readString();
            return;
        }
    }
}
