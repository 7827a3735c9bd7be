/*
 * Request 20015 sends zoneId as an int, then clockValue as a long, both set through
 * setZoneAndClock.
 */
package app.net.protocol.game2;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;

public class TimeSyncProtocol extends BaseProtocol {
	public int zoneId;
	public long clockValue;

	public TimeSyncProtocol() {
		this.protID = 20015;
	}

	public void setZoneAndClock(int zoneId, long clockValue) {
		this.zoneId = zoneId;
		this.clockValue = clockValue;
	}

	@Override
	public void doProtocol(PacketBuffer data) {
		// The reply is only logged; nothing is read from data, whatever the state code.
		Logger.debug("Prot", "doProtocol -------------------------------- " + protID);
	}
	
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command = super.getCommand();
		command.writeInt(this.zoneId);
		command.writeLong(this.clockValue);
		return command;
	}
}
