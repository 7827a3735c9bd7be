/*
 * Reads a single name string for protocol id 1003, logging each call; when stateCode is not 1,
 * name keeps its previous value.
 */
package app.net.protocol.info;

import app.io.packet.PacketBuffer;
import app.util.Logger;

import app.net.request.BaseProtocol;

public class NameSyncPacket extends BaseProtocol {
    public String name;

    public NameSyncPacket() {
        this.protID = 1003;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        Logger.log("Prot", "doProtocol -------------------------------- " + this.protID);
        if (this.stateCode == 1) {
            this.name = buffer.readString();
        }
    }
}
