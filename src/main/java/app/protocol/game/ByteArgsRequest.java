/*
 * Sends one kind byte with protID 21009. It reads back a text, then a count-prefixed list of byte
 * and string pairs, which it splits into the parallel arrays codes and tags. The reply is parsed
 * without any stateCode check.
 */
package app.protocol.game;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class ByteArgsRequest extends BaseProtocol {

    public String text;
    public byte kind;

    public byte[] codes;
    public String[] tags;

    public ByteArgsRequest() {
        protID = 21009;
    }

    public void setArgs(byte kind) {
        this.kind = kind;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        text = buf.readString();

        int len = buf.readInt();
        ArrayList<Byte> codeList = new ArrayList<>();
        ArrayList<String> tagList = new ArrayList<>();
        for (int i =0; i<len; i++) {
            codeList.add(buf.readByte());
            tagList.add(buf.readString());
        }
        // Unboxes the collected bytes, so codes[i] and tags[i] always come from the same pair.
        codes = new byte[codeList.size()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = codeList.get(i);
        }
        tags = tagList.toArray(new String[0]);
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        buf.writeByte(kind);
        return buf;
    }
}
