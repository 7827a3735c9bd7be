/*
 * Consumes and discards one int from each reply to protocol 26014, regardless of stateCode.
 */
package a.c.c.m.g.world;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * (26014)
 */
public class IgnoreIntProtocol extends BaseProtocol {
    /**
     * 构造函数
     */
    public IgnoreIntProtocol() {
        protID = 26014;
    }

    /**
     * 执行协议
     */
    @Override
    public void doProtocol(PacketBuffer recvPak) {
    	recvPak.readInt();
    }
}
