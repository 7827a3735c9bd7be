/*
 * Reads protocol 20005 replies: an int count followed by that many int levels, each logged as it
 * arrives. levels is replaced by a fresh list on every successful reply and stays null until the
 * first one.
 */
package app.net.protocol.game2;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import app.util.Logger;

import java.util.ArrayList;

public class LevelListProtocol extends BaseProtocol
{
    public int count;
    public ArrayList<Integer> levels;
    
    public LevelListProtocol() {
        super.protID = 20005;
    }
    
    public void doProtocol(final PacketBuffer receivedPack) {
        Logger.log("Prot20005", "doProtocol -------------------------------- " + this.protID);
        if (this.stateCode == 1) {
            this.count = receivedPack.readInt();
            Logger.log("Prot20005", "Prot20005 收到 " + this.count + " 条情报");
            this.levels = new ArrayList<Integer>();
            // A zero count leaves an empty, non-null list.
            for (int i = 0; i < this.count; ++i) {
                final int j = receivedPack.readInt();
                Logger.log("Prot20005", "Prot20005 第 " + i + " 条情报的level是 " + j);
                this.levels.add(j);
            }
        }
    }
}
