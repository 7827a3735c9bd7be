/*
 * Sends protocol 15018 with marchId and targetId and, when stateCode is 1, reads startX, a count
 * and that many troops in TroopInfo's compact layout. The reply also overwrites marchId and
 * targetId, so after parsing they hold the values the reply carried, not the ones setArgs set.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;
import app.util.Logger;

public class TroopListProtocol extends BaseProtocol {

    public int marchId;
    public int targetId;

    public int startX;
    public int count;
    public ArrayList<TroopInfo> troops;

    public TroopListProtocol() {
        this.protID = 15018;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        Logger.debug("Prot15018", "doProtocol -------------------------------- " + this.protID);
        if (stateCode == 1) {
            marchId = data.readInt();
            targetId = data.readInt();
            startX = data.readInt();
            count = data.readInt();
            // A negative count makes this ArrayList constructor throw IllegalArgumentException,
            // while 0 gives an empty list.
            troops = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                TroopInfo e = new TroopInfo();
                e.readCompact(data);
                troops.add(e);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer data = super.getCommand();

        data.writeInt(marchId);
        data.writeInt(targetId);

        return data;
    }

    // 外部调用接口
    public void setArgs(int mid, int oid) {
        this.marchId = mid;
        this.targetId = oid;
    }
}
