/*
 * Stores the single long of each reply to protocol 26026 in timestamp. stateCode is not checked.
 */
package a.c.c.m.g.world;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 接收到服务器时间戳的协议
 */
public class TimestampProtocol extends BaseProtocol {
    public long timestamp;
    
    public TimestampProtocol() {
        protID = 26026;
    }

    @Override
    public void doProtocol(PacketBuffer recvPak) {
        timestamp = recvPak.readLong();
    }
}
