/*
 * A protocol with protID 21012 that stores the single reply string, with no stateCode check.
 */
package app.protocol.game;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class MessagePacket extends BaseProtocol {

    public String text;

    public MessagePacket() {
        protID = 21012;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        text = buf.readString();
    }
}
