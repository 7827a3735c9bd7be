/*
 * Holds the reply to protocol 20001. When stateCode is 1 it reads one byte into alarmLevel and
 * logs it; any other state leaves the previous value in place.
 */
package app.net.protocol.game2;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import app.util.Logger;

public class AlarmLevelProtocol extends BaseProtocol
{
    public byte alarmLevel;
    
    public AlarmLevelProtocol() {
        super.protID = 20001;
    }
    
    public void doProtocol(final PacketBuffer packet) {
        Logger.log("Prot", "doProtocol -------------------------------- " + this.protID);
        if (this.stateCode == 1) {
            this.alarmLevel = packet.readByte();
            Logger.log("Prot", "alarmLevel -------------- " + (int) this.alarmLevel);
        }
    }
}
