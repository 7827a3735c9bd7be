/*
 * Sends the base command unchanged, and on stateCode 1 reads one string into name; otherwise name
 * keeps its previous value.
 */
package app.net.protocol.extra2;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

// 13001
public class NameProtocol extends BaseProtocol {

    public String name;

    public NameProtocol() {
        protID = 13001;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
        if (stateCode == 1) {
            name = pData.readString();
        }
    }
}
