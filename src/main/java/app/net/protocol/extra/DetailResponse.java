/*
 * Protocol 1008: setParams fixes mode, code, name and size, which getCommand writes in that order.
 * On stateCode 1 the reply overwrites name and size and adds time and kind. Only kind 3 carries
 * two more strings plus a width and height, so for other kinds those fields keep whatever values
 * they had before.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class DetailResponse extends BaseProtocol {

    public byte mode;
    public long code;
    public String name;
    public int size;
    public long time;

    public byte kind;
    public String extraA;
    public String extraB;
    public int width;
    public int height;

    {
        super.protID = 1008;
    }

    public DetailResponse() {
        super();
    }

    public void setParams(byte mode, long code, String name, int size) {
        this.mode = mode;
        this.code = code;
        this.name = name;
        this.size = size;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        switch (stateCode) {
            case 1:
                time = in.readLong();
                name = in.readString();
                kind = in.readByte();
                size = in.readInt();
                // Kind 3 is the only layout with these four extra fields; reading them for any
                // other kind would consume bytes that are not there.
                if (kind == 3) {
                    extraA = in.readString();
                    extraB = in.readString();
                    width = in.readInt();
                    height = in.readInt();
                }
                break;
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer out = super.getCommand();
        out.writeByte(mode);
        out.writeLong(code);
        out.writeString(name);
        out.writeInt(size);
        return out;
    }
}
