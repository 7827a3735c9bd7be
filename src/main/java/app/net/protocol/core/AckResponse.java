/*
 * Registers protocol id 5054 with no outgoing fields of its own, and ignores any incoming packet
 * data.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class AckResponse extends BaseProtocol {

    public AckResponse() {
        this.protID = 5054;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
    }
}
