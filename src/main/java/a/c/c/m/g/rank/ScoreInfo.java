/*
 * Requests protocol 23004 with kind, level, sub and subId plus the syncTime held by the protocol
 * registered under 26023. A reply with stateCode 1 sets label and one with stateCode 0 sets score;
 * other codes change neither.
 */
package a.c.c.m.g.rank;

import a.c.c.m.g.world.SyncTimeProtocol;
import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;

public class ScoreInfo extends BaseProtocol {
    
    public int kind;
    public int level;
    public int sub;
    public long subId;

    public String label;
    public long score;

    public ScoreInfo() {
        protID = 23004;
    }

    public String getLabel()
    {
        return label;
    }
    
    public long getScore()
    {
        return score;
    }
    
    /**
     * dropId is stored as sub and forgeId as subId, and they are written in that order after kind
     * and level.
     */
    public void setParams(int kind, int level, int dropId, long forgeId)
    {
        this.kind = kind;
        this.level = level;
        this.sub = dropId;
        this.subId = forgeId;
    }
    
    @Override
    public void doProtocol(PacketBuffer pEntry) {
        switch (stateCode) {
        case 1:
            label = pEntry.readString();
            break;
        case 0:
            score = pEntry.readLong();
            break;
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        
        command.writeInt(kind);
        command.writeInt(level);
        command.writeInt(sub);
        command.writeLong(subId);
        command.writeLong(((SyncTimeProtocol)ProtocolManager.getInstance().getProtocol(26023)).syncTime);

        return command;
    }

}
