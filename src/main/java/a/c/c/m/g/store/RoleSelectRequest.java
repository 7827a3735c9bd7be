/*
 * Sends protocol 11031 with one slot number set through setArgs. doProtocol reads nothing from the
 * reply.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class RoleSelectRequest extends BaseProtocol {

    public int slot;

    public RoleSelectRequest() {
        this.protID = 11031;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
    }

    @Override
    public  PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();

        // slot is 0 when setArgs has not been called.
        command.writeInt(this.slot);

        return command;
    }

    public void setArgs(int arg_slot) {
        this.slot = arg_slot;
    }

}
