/*
 * Sends protocol 5005 with the long friend id given to setFriendId appended to the base command;
 * no reply fields are decoded.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class FriendRequest extends BaseProtocol {
    public long friendId;

    public void setFriendId(long value) {
        this.friendId = value;
    }

    public FriendRequest() {
        this.protID = 5005;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeLong(this.friendId);
        return req;
    }
}
