/*
 * Sends protocol 5004 with the nickname string stored by setArgs, written through writeString
 * after the base command. The reply body is not decoded.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class NicknameRequest extends BaseProtocol {
    public String nickname;

    public void setArgs(String value) {
        this.nickname = value;
    }

    public NicknameRequest() {
        this.protID = 5004;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeString(this.nickname);
        return req;
    }
}
