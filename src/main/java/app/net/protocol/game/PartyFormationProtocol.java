/*
 * Sends a formation snapshot (protocol 19003) from the FieldInfoBlock set with setConfig, and
 * reads a status byte back. getCommand writes a counted list of byte/int pairs, then a fixed run
 * of scalar fields, then the serverTime of the protocol registered under id 26022.
 */
package app.net.protocol.game;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import a.c.c.m.g.profile.FieldInfoBlock;
import a.c.c.m.g.world.ServerTimeProtocol;
import app.io.packet.PacketBuffer;

/// <summary>
/// 保存阵型
/// </summary>
public class PartyFormationProtocol extends BaseProtocol {

	public PartyFormationProtocol() {
		protID = 19003;
	}

	/// <summary>
	/// 状态码
	/// </summary>
	public byte status;

	public String message;

	/// <summary>
	/// 保存现场
	/// </summary>
	public FieldInfoBlock config;

	public void setConfig(FieldInfoBlock config) {
		this.config = config;
	}

	@Override
	public void doProtocol(PacketBuffer buf) {
		// Status is read whatever the stateCode; message is read only when status is 1 and
		// otherwise keeps its earlier value.
		status = buf.readByte(); // 业务层状态码
		if (status == 1) {
			message = buf.readString();
		}
	}

	// 参数打包
	@Override
	public PacketBuffer getCommand() {

		PacketBuffer buffer = super.getCommand();
		buffer.writeByte(config.typeC);
		// typeC is both the count written and the loop bound, so data and values must each hold at
		// least that many elements.
		for (int i = 0; i < config.typeC; i++) {
			buffer.writeByte(config.data[i]);
			buffer.writeInt(config.values[i]);
		}
		buffer.writeInt(config.amount);
		buffer.writeInt(config.index);

		buffer.writeByte(config.flagA);
		buffer.writeByte(config.flagB);
		buffer.writeLong(config.valueK);
		buffer.writeInt(config.sizeM);
		buffer.writeLong(config.valueN);
		buffer.writeLong(config.valueO);
		buffer.writeLong(config.valueP);
		buffer.writeLong(config.valueQ);
		buffer.writeLong(config.valueR);

		buffer.writeInt(config.countS);
		buffer.writeInt(config.countT);
		buffer.writeInt(config.countU);
		buffer.writeInt(config.countV);
		buffer.writeByte(config.flagW);
		buffer.writeLong(((ServerTimeProtocol) ProtocolManager.getInstance().getProtocol(26022)).serverTime);
		return buffer;
	}

}
