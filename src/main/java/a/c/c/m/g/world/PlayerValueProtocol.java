/*
 * Reads one long for protocol 26018 and copies it into createTime of the PlayerInfoProtocol
 * registered as protocol 1017 with ProtocolManager. That other protocol's state therefore changes
 * here.
 */
package a.c.c.m.g.world;

import app.net.protocol.extra.PlayerInfoProtocol;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.io.packet.PacketBuffer;

public class PlayerValueProtocol extends BaseProtocol {
    public long value;
    
    public PlayerValueProtocol() {
    	protID = 26018;
    }

    @Override
    public void doProtocol(PacketBuffer recvPak) {
    	value = recvPak.readLong();
    	
    	PlayerInfoProtocol playerInfo = (PlayerInfoProtocol) ProtocolManager.getInstance().getProtocol(1017);
    	playerInfo.createTime = value;
    }
}
