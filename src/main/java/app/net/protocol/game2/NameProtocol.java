/*
 * Sends a targetId under protocol 20004 and reads a single name string back. targetId must be
 * assigned before getCommand, and name keeps its old value when stateCode is not 1.
 */
package app.net.protocol.game2;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import app.util.Logger;

public class NameProtocol extends BaseProtocol
{
    public String name;
    public long targetId;
    
    public NameProtocol() {
        super.protID = 20004;
    }
    
    public void doProtocol(final PacketBuffer packet) {
        Logger.log("Prot", "doProtocol -------------------------------- " + this.protID);
        if (this.stateCode == 1) {
            this.name = packet.readString();
        }
    }
    
    public PacketBuffer getCommand() {
        final PacketBuffer pack = super.getCommand();
        pack.writeLong(this.targetId);
        return pack;
    }
}
