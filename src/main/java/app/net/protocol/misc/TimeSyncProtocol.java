/*
 * Sends the timestamp field (protocol 2022); decoding reads nothing from the reply and prints a
 * blank line to standard output.
 */
package app.net.protocol.misc;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 请求命令2022<br>
 */
public class TimeSyncProtocol extends BaseProtocol {
	public long timestamp;

	public TimeSyncProtocol() {
		protID = 2022;
	}

	// 返回参数
	@Override
	public void doProtocol(PacketBuffer buf) {
		System.out.println();
	}

	// 参数打包
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		buffer.writeLong(timestamp);
		return buffer;
	}

}
