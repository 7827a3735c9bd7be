/*
 * Protocol 1009 sends the id set through setId. On stateCode 1 it reads a type byte that selects
 * the rest of the layout: type 4 fills info, number, tag and extra; type 2 builds the imported
 * ItemInfo, which reads itself; types 3 and 5 share time and msg. Other types read nothing more.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import a.c.c.m.g.store.ItemInfo;

public class MessageInfo extends BaseProtocol {

    public long id;
    public String info;
    /**
     * This is the ItemInfo imported from another package, not the ItemInfo in this package.
     */
    public ItemInfo subRecord;
    public long time;
    public String msg;

    public long number;
    public String tag;
    public String extra;

    public int type;

    {
        super.protID = 1009;
    }

    public MessageInfo() {
        super();
    }

    public String getInfo() {
        return info;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if (stateCode == 1) {
            // Fields belonging to other types are not cleared, so only the fields for the current
            // type hold meaningful values.
            type = in.readByte();
            switch (type) {
                case 4:
                    info = in.readString();
                    number = in.readLong();
                    tag = in.readString();
                    extra = in.readString();
                    break;
                case 2:
                    subRecord = new ItemInfo();
                    subRecord.readFull(in);
                    break;
                case 5:
                case 3:
                    time = in.readLong();
                    msg = in.readString();
                    break;
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer out = super.getCommand();
        out.writeLong(id);
        return out;
    }
}
