/*
 * Defines protocol 11003, adds no body fields of its own and ignores the reply body.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class PingRequest extends BaseProtocol {

    public PingRequest() {

        this.protID = 11003;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }
}
