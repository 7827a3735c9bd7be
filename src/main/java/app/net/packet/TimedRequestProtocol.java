/*
 * Sends a userId and mode under protocol 14032 and reads back a nick and rank when stateCode is 1.
 * Call setArgs before getCommand.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TimedRequestProtocol extends BaseProtocol {

	public long userId;

	public int mode;

	public String nick;

	public int rank;

	public TimedRequestProtocol() {

		protID = 14032;
	}

	public void setArgs(long userId, int mode) {
		this.userId = userId;
		this.mode = mode;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {

		if (stateCode == 1) {

			nick = pBuffer.readString();

			rank = pBuffer.readInt();
		}
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		// The wire order is the long userId followed by the int mode.
		buffer.writeLong(userId);
		buffer.writeInt(mode);
		return buffer;
	}

}
