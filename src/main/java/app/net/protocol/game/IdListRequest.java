/*
 * Sends a list of ids (protocol 19006) and ignores the reply body.
 */
package app.net.protocol.game;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.List;

/// <summary>
/// 以id表为条件的请求
/// </summary>
public class IdListRequest extends BaseProtocol {

	public IdListRequest() {
		protID = 19006;
	}

	public List<Long> ids;

	public void setIds(List<Long> list) {
		this.ids = list;
	}

	@Override
	public void doProtocol(PacketBuffer buf) {

	}

	// 参数打包
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		// setIds must run first, because a null list throws here; an empty list writes only the
		// count 0.
		int count = ids.size();
		buffer.writeInt(count);
		for (int i = 0; i < count; i++) {
			buffer.writeLong(ids.get(i).longValue());
		}
		return buffer;
	}

}
