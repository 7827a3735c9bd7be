/*
 * Builds protocol 11018 from a session key and a platform byte. When a reply has stateCode 1 or 2,
 * it reads back an account string and a server id.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class AccountLoginRequest extends BaseProtocol {
    public String account;

    public long serverId;
    public long sessionKey;
    public byte platform;

    public AccountLoginRequest() {
        // The platform stays 0 until setParams replaces it.
        this.platform = 0;
        this.protID = 11018;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if (this.stateCode == 1 || this.stateCode == 2) {
            this.account = in.readString();
            this.serverId = in.readLong();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();

        // The session key is written before the platform byte, and the receiver must read them in
        // that order.
        command.writeLong(this.sessionKey);
        command.writeByte(this.platform);
        return command;
    }

    public void setParams(long arg_sessionKey, byte arg_platform) {
        this.sessionKey = arg_sessionKey;
        this.platform = arg_platform;
    }
}
