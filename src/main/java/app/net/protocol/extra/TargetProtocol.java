/*
 * Sends target as one long. The field is a boxed Long, so it must be set before getCommand,
 * because unboxing null throws a NullPointerException. The response is ignored.
 */
package app.net.protocol.extra;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

// 1021
public class TargetProtocol extends BaseProtocol {

    public Long target;

    public TargetProtocol() {
        protID = 1021;
    }

    public void setTarget(Long pTarget) {
        target = pTarget;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeLong(target);
        return command;
    }
}
