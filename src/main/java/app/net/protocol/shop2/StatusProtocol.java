/*
 * Protocol 9005 reads one status byte, only when the state code is 1, and adds no request fields.
 */
package app.net.protocol.shop2;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class StatusProtocol extends BaseProtocol {
	public byte status;
	
	public StatusProtocol() {
		this.protID = 9005;
	}

	@Override
	public void doProtocol(PacketBuffer data) {
		if (this.stateCode != 1) {
			return;
		}
		this.status=data.readByte();
	}
}
