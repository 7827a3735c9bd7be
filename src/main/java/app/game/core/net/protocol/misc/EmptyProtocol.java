package app.game.core.net.protocol.misc;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

/**
 * A protocol whose request and reply have no body, under the id it is made with: 2003 and 2012
 * reload the city's resources, 2014 is asked before the reward panel opens, 2016 cancels the
 * pending treasure (state -2 asks for confirmation), 2027 reloads the troops and 4001 the armies.
 */
public class EmptyProtocol extends BaseProtocol {

    public EmptyProtocol(int protID) {
        this.protID = protID;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }
}
