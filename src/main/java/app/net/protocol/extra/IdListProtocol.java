/*
 * Sends a count followed by each id as a long, in list order; an empty list sends only a count of
 * 0. setIds keeps the given list reference, so ids must be set before getCommand, and later
 * changes to that list change what is sent.
 */
package app.net.protocol.extra;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.List;

// 1022
public class IdListProtocol extends BaseProtocol {

    public List<Long> ids;

    public IdListProtocol() {
        protID = 1022;
    }

    public void setIds(List<Long> pIds) {
        ids = pIds;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        int idCount = ids.size();
        command.writeInt(idCount);
        for (int i = 0; i < idCount; i++) {
            command.writeLong(ids.get(i).longValue());
        }
        return command;
    }
}
