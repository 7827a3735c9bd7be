/*
 * Request 9008 sends one long, set through setScoreValue; the reply is not read.
 */
package app.net.protocol.shop2;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ScoreProtocol extends BaseProtocol {
	public long scoreValue;
	
	public ScoreProtocol() {
		this.protID = 9008;
	}
	
	public void setScoreValue(long scoreValue) {
		this.scoreValue=scoreValue;
	}
	
	@Override
	public void doProtocol(PacketBuffer data) {
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command=super.getCommand();
		command.writeLong(scoreValue);
		return command;
	}
}
