/*
 * Sends protocol 11017 with a task id. When stateCode is 1, it reads back a task id and a tier.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TaskRequest extends BaseProtocol {
    public int tier;
    public long taskId;

    public TaskRequest() {
        this.protID = 11017;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 1) {
            // The returned task id replaces the one that was sent; tier is set only here.
            this.taskId = in.readLong();
            this.tier = in.readInt();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        command.writeLong(this.taskId);
        return command;
    }

    public void setTaskId(long arg_taskId) {
        this.taskId = arg_taskId;
    }
}
