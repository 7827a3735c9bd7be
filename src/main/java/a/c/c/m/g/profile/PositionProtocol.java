/*
 * Request 15011 sends posX and posY, set through setArgs. A reply with state code 1 gives
 * direction, position, map id, field state and a counted list of units, each read by
 * TroopInfo.readBasic.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;
import java.util.ArrayList;

public class PositionProtocol extends BaseProtocol {
	public int mapId;

	public int unitCount;
	public ArrayList<TroopInfo> units;

	public int posX;
	public int posY;
	public byte fieldState;
	public byte direction;

	public PositionProtocol() {
		this.protID = 15011;
	}

	@Override
	public void doProtocol(PacketBuffer data) {
		Logger.debug("Prot15011", "doProtocol -------------------------------- " + protID);
		if (this.stateCode != 1) {
			return;
		}
		this.direction = data.readByte();
		// The reply overwrites posX and posY, so a later getCommand sends the reported position
		// unless setArgs runs again.
		this.posX = data.readInt();
		this.posY = data.readInt();
		this.mapId = data.readInt();
		this.fieldState = data.readByte();
		this.unitCount = data.readInt();
		Logger.debug("Prot15011", "fieldState -------------------------------- " + this.fieldState);

		// units is replaced on each reply; a count of 0 leaves it empty.
		units = new ArrayList<TroopInfo>();
		for (int i = 0; i < unitCount; i++) {
			TroopInfo tmp = new TroopInfo();
			tmp.readBasic(data);
			units.add(tmp);
		}

	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command = super.getCommand();
		command.writeInt(this.posX); // x	
		command.writeInt(this.posY); // y
		return command;
	}

	public void setArgs(int posX, int posY) {
		this.posX = posX;
		this.posY = posY;
	}
}
