/*
 * Stores the single long of each reply to protocol 26022 in serverTime, without a stateCode check.
 */
package a.c.c.m.g.world;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class ServerTimeProtocol extends BaseProtocol {
    public long serverTime;
    
    public ServerTimeProtocol() {
    	protID = 26022;
    }

    @Override
    public void doProtocol(PacketBuffer recvPak) {
    	serverTime = recvPak.readLong();
    }
}
