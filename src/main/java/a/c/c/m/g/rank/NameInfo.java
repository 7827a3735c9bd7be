/*
 * Requests a lookup as protocol 23003, sending type, id and extra plus the syncTime held by the
 * protocol registered under 26023. A reply with stateCode 1 sets name and one with stateCode 0
 * sets value. Any other code leaves both as they were.
 */
package a.c.c.m.g.rank;

import a.c.c.m.g.world.SyncTimeProtocol;
import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;

public class NameInfo extends BaseProtocol {
    public int type;
    public long id;
    public long extra;
    
    public String name;
    public long value;

    public NameInfo() {
        protID = 23003;
    }

    public String getName()
    {
        return name;
    }
    
    public long getValue()
    {
        return value;
    }
    
    public void setInfo(int t, long id, long extra)
    {
        this.type = t;
        this.id = id;
        this.extra = extra;
    }
    
    @Override
    public void doProtocol(PacketBuffer pEntry) {
        switch (stateCode) {
        case 1:
            name = pEntry.readString();
            break;
        case 0:
            value = pEntry.readLong();
            break;
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        
        command.writeInt(type);
        command.writeLong(id);
        command.writeLong(extra);
        // syncTime is read each time the command is built, not stored in this object.
        command.writeLong(((SyncTimeProtocol)ProtocolManager.getInstance().getProtocol(26023)).syncTime);

        return command;
    }

}
