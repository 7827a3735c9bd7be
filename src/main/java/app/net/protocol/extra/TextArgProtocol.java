/*
 * Sends text, set through setArgs, followed by ActivityCache.clientTag as a second string, taken
 * at the moment getCommand runs; the response body is not read.
 */
package app.net.protocol.extra;

import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

// 1019
public class TextArgProtocol extends BaseProtocol {

    public String text;

    public TextArgProtocol() {
        protID = 1019;
    }

    public void setArgs(String pText) {
        text = pText;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeString(text);
        command.writeString(ActivityCache.clientTag);
        return command;
    }
}
