/*
 * Reads a single notice string from a protocol 14033 response, but only when stateCode is 1.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class NoticeProtocol extends BaseProtocol {

	public String notice;

	public NoticeProtocol() {

		protID = 14033;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {

		if (stateCode == 1) {

			notice = pBuffer.readString();
		}
	}

}
