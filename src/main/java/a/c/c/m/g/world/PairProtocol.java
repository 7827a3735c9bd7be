/*
 * For protocol 26009, reads two longs into first and second on every reply, without checking
 * stateCode. Both start at 0.
 */
package a.c.c.m.g.world;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * (26009)
 */
public class PairProtocol extends BaseProtocol {
    public long first;
    public long second;

    /**
     * 构造函数
     */
    public PairProtocol() {
        protID = 26009;
        first = 0;
        second = 0;
    }

    /**
     * 执行协议
     */
    @Override
    public void doProtocol(PacketBuffer recvPak) {
        first = recvPak.readLong();
        second = recvPak.readLong();
    }

}
