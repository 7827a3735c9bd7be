/*
 * Sends protocol 11015 with a role id. When stateCode is 1, it reads back a role id and a name.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class NameQuery extends BaseProtocol {
    public String name;

    public long roleId;

    public NameQuery() {
        this.protID = 11015;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 1) {
            // The role id from the reply overwrites the one that was sent.
            this.roleId = in.readLong();
            this.name = in.readString();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        command.writeLong(this.roleId);
        return command;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }
}
