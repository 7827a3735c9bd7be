/*
 * Sends mode with protID 21010 and uses that same mode to choose the reply layout, so setArgs must
 * run before the reply is parsed.
 */
package app.protocol.game;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class IntArgsRequest extends BaseProtocol {

    public byte[] codes;
    public String[] tags;

    public int mode;
    public int value;


    public IntArgsRequest() {
        protID = 21010;
    }

    public void setArgs(int kind) {
        this.mode = kind;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
       // A mode of -1 or any positive mode reads a count-prefixed list of byte and string pairs
       // into codes and tags. A mode of 0 reads one int into value. Other negative modes, such as
       // -2, read nothing.
       if (mode == -1 || mode > 0) {
           int len = buf.readInt();
           ArrayList<Byte> codeList = new ArrayList<>();
           ArrayList<String> tagList = new ArrayList<>();
           for (int i = 0; i < len; i++) {
               codeList.add(buf.readByte());
               tagList.add(buf.readString());
           }
           codes = new byte[codeList.size()];
           for (int i = 0; i < codes.length; i++) {
               codes[i] = codeList.get(i);
           }
           tags = tagList.toArray(new String[0]);
       } else if (mode == 0) {
           value = buf.readInt();
       }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        buf.writeInt(mode);
        return buf;
    }
}
