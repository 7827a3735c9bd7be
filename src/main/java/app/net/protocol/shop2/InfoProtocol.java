/*
 * Request 9007 writes its thirteen public fields, eleven strings and two ints, in the order used
 * by getCommand. Callers assign the fields directly, and the reply is not read.
 */
package app.net.protocol.shop2;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class InfoProtocol extends BaseProtocol {
	public String accountName;
	public String password;
	public String channel;
	public String deviceId;
	public int versionCode;
	public int platform;
	public String nickname;
	public String avatar;
	public String language;
	public String country;
	public String ipAddress;
	public String extraInfo;
	public String signature;

	public InfoProtocol() {
		this.protID = 9007;
	}

	@Override
	public void doProtocol(PacketBuffer data) {

	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command = super.getCommand();
		// The receiver depends on this exact order: account, password, channel and device, then
		// the two ints, then the seven remaining strings.
		command.writeString(this.accountName);
		command.writeString(this.password);
		command.writeString(this.channel);
		command.writeString(this.deviceId);
		command.writeInt(this.versionCode);
		command.writeInt(this.platform);
		command.writeString(this.nickname);
		command.writeString(this.avatar);
		command.writeString(this.language);
		command.writeString(this.country);
		command.writeString(this.ipAddress);
		command.writeString(this.extraInfo);
		command.writeString(this.signature);
		return command;
	}
}
