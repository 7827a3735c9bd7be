/*
 * Sends protocol 11048 with a quest type set through setArgs, and reads nothing from the reply.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class QuestQueryRequest extends BaseProtocol {

    public int questType;

    public QuestQueryRequest() {
        this.protID = 11048;
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        // questType is 0 unless setArgs ran first.
        command.writeInt(this.questType);
        return command;
    }

    public void setArgs(int type) {
        this.questType = type;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }
}
