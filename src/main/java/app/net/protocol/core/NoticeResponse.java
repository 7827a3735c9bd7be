/*
 * Decodes a protocol 5059 message as a long id, a string name and a long time, without checking
 * any state code.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class NoticeResponse extends BaseProtocol {
    public long id;
    public String name;
    public long time;

    public NoticeResponse() {
        this.protID = 5059;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        this.id = data.readLong();
        this.name = data.readString();
        this.time = data.readLong();
    }
}
