/*
 * Sends a formation record (protocol 19012) from the FieldTransferRecord set with setConfig. On
 * stateCode 1 it reads a status byte and, when status is 1, a message. The request ends with the
 * serverTime of the protocol registered under id 26022.
 */
package app.net.protocol.game;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import a.c.c.m.g.profile.FieldTransferRecord;
import a.c.c.m.g.world.ServerTimeProtocol;
import app.io.packet.PacketBuffer;

/// <summary>
/// 保存阵型
/// </summary>
public class PartyFormationSaveProtocol extends BaseProtocol {

	public PartyFormationSaveProtocol() {
		this.protID = 19012;
	}

	public FieldTransferRecord config; // 阵型
	public byte status;
	public String message;

	public void setConfig(FieldTransferRecord config) {
		this.config = config;
	}

	@Override
	public void doProtocol(PacketBuffer buf) {
		switch (stateCode) {
		case 1:
			status = buf.readByte(); // 业务层状态码
			if (status == 1) {
				message = buf.readString();
			}
			break;

		default:
			break;
		}
	}

	// 参数打包
	@Override
	public PacketBuffer getCommand() {

		PacketBuffer buffer = super.getCommand();
		buffer.writeByte(this.config.flagA);
		// flagA is the pair count here, so bytes and ints need at least flagA elements.
		for (int i = 0; i < this.config.flagA; i++) {
			buffer.writeByte(this.config.bytes[i]);
			buffer.writeInt(this.config.ints[i]);
		}
		buffer.writeLong(this.config.timeStamp);
		buffer.writeInt(this.config.size);
		buffer.writeLong(this.config.longValue);

		buffer.writeByte(this.config.flagG);
		// The cast requires the registry entry for 26022 to be a ServerTimeProtocol.
		buffer.writeLong(((ServerTimeProtocol) ProtocolManager.getInstance().getProtocol(26022)).serverTime);
		return buffer;
	}

}
