/*
 * Sends type, level, rank and id as protocol 23005. Callers assign these public fields directly,
 * since there is no setter. A stateCode of 1 sets text, and 0 sets amount.
 */
package a.c.c.m.g.rank;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TypedInfo extends BaseProtocol {
    public int type;
    public int level;
    public int rank;
    public long id;

    public String text;
    public long amount;

    public TypedInfo() {
        protID = 23005;
    }

    @Override
    public void doProtocol(PacketBuffer pEntry) {
        switch (stateCode) {
        case 1:
            text = pEntry.readString();
            break;
        case 0:
            amount = pEntry.readLong();
            break;
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        
        command.writeInt(type);
        command.writeInt(level);
        command.writeInt(rank);
        command.writeLong(id);

        return command;
    }

}
