/*
 * Reads one status byte for protocol id 10004 when stateCode is 1; otherwise status keeps its
 * previous value, which starts at 0.
 */
package app.net.protocol.shop;

import app.io.packet.PacketBuffer;

import app.net.request.BaseProtocol;

public class StatusPacket extends BaseProtocol {
    public byte status;

    public StatusPacket() {
        this.protID = 10004;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            this.status = buffer.readByte();
        }
    }
}
