/*
 * Protocol 6019 sends only the base command and reads nothing from the response.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class PingProtocol extends BaseProtocol {

	public PingProtocol() {
		protID = 6019;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {
	}
}
