/*
 * Sends a map id and an x, y position as protocol 7008. When the reply's stateCode is 1, it reads
 * back two ints into hp and mp.
 */
package a.c.c.m.g.info;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class CoordinateInfo extends BaseProtocol{
	public int mapId;
	public int posX;
	public int posY;
	
	public int hp;
	public int mp;
	
	public CoordinateInfo() {
		protID = 7008;
	}
	
	public void setCoords(int mapId, int x, int y)
	{
		this.mapId = mapId;
		this.posX = x;
		this.posY = y;
	}

	@Override
	public void doProtocol(PacketBuffer pEntry) {
		switch(stateCode)
		{
		case 1:
		{
			hp = pEntry.readInt();
			mp = pEntry.readInt();
			break;
		}
		}
	}
	
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command = super.getCommand();
		
		// Written in the order mapId, posX, posY. Call setCoords first, or the int defaults of 0
		// go out.
		command.writeInt(mapId);
		command.writeInt(posX);
		command.writeInt(posY);
		
		return command;
	}
}
