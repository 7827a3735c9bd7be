/*
 * Sends the player's position, a flag byte and, depending on that flag, the name as protocol 7001.
 * A stateCode of 1 returns level and exp, and -2 returns an error string into errInfo.
 */
package a.c.c.m.g.info;

import app.game.client.ui.player.PlayerSnapshot;
import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class PlayerInfo extends BaseProtocol{
	public int posX;
	public int posY;
	public int posZ;
	public Byte flag;
	public String name;
	public int level;
	public int exp;
	
	/**
	 * Copies position, flag and name only; level and exp come only from replies.
	 */
	public void copyFrom(PlayerSnapshot pss)
	{
		posX = pss.posX;
		posY = pss.posY;
		posZ = pss.posZ;
		flag = pss.flag;
		name = pss.name;
	}
	
	public PlayerInfo() {
		protID = 7001;
	}

	@Override
	public void doProtocol(PacketBuffer pEntry) {
		switch(stateCode)
		{
		case 1:
			level = pEntry.readInt();
			exp = pEntry.readInt();
			break;
		case -2:
			errInfo = pEntry.readString();
			break;
		}
	}
	
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command = super.getCommand();
		
		command.writeInt(posX);
		command.writeInt(posY);
		command.writeInt(posZ);
		
		// flag is a boxed Byte and is dereferenced by byteValue() just below, so it must be set,
		// for example through copyFrom, before getCommand runs.
		command.writeByte(flag);
		
		// the name is only sent when the flag is 1
		if (flag.byteValue() == 1) {
			command.writeString(name);
		}
		return command;
	}
}
