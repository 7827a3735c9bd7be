package app.net.protocol.misc;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

/**
 * Protocol 2026: the player's current amounts, asked for after each change. The transport window
 * takes serverTime, exp, startTime and lastLogin as the most of each good that can be sent, and
 * the dispatch list shows mana on its fixed row. The request has no body. Nothing in the tree
 * gives the reply's layout; this class reads the four goods as longs in the transport window's
 * slot order, then mana as an int.
 */
public class SnapshotResponse extends BaseProtocol {
    public long serverTime;
    public long exp;
    public long startTime;
    public long lastLogin;
    public int mana;

    public SnapshotResponse() {
        this.protID = 2026;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if (this.stateCode == 1) {
            this.serverTime = in.readLong();
            this.exp = in.readLong();
            this.startTime = in.readLong();
            this.lastLogin = in.readLong();
            this.mana = in.readInt();
        }
    }
}
