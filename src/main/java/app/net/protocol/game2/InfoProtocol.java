/*
 * Sends protocol 20011 with expireTime appended and reads back two strings, three bytes and an
 * int. setExpireTime must run before getCommand for the request to carry the intended time.
 */
package app.net.protocol.game2;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import app.util.Logger;

public class InfoProtocol extends BaseProtocol
{
    public String title;
    public String content;
    public byte kind;
    public byte state;
    public byte flag;
    public long expireTime;
    public int count;
    
    public InfoProtocol() {
        this.protID = 20011;
    }
    
    /**
     * The string argument is ignored; only expireTime is stored.
     */
    public void setExpireTime(final String s, final long expireTime) {
        this.expireTime = expireTime;
    }
    
    @Override
    public void doProtocol(final PacketBuffer packet) {
        Logger.log("Prot", "doProtocol -------------------------------- " + this.protID);
        if (this.stateCode == 1) {
            // The read order must match the server layout exactly: title, content, kind, state,
            // flag, count.
            this.title = packet.readString();
            this.content = packet.readString();
            this.kind = packet.readByte();
            this.state = packet.readByte();
            this.flag = packet.readByte();
            this.count = packet.readInt();
        }
    }
    
    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer pack = super.getCommand();
        pack.writeLong(this.expireTime);
        return pack;
    }
}
