/*
 * Sends a transfer under protocol 14020: setTransfer stores a type and five amounts that
 * getCommand writes, and a successful reply yields one message string.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ResourceTransferPacket extends BaseProtocol {

	public int type;
	public long food;
	public long wood;
	public long stone;
	public long gold;
	public long iron;
	public String message;

	public ResourceTransferPacket() {
		protID = 14020;
	}

	public void setTransfer(int type, long food, long wood, long stone, long gold, long iron) {
		this.type = type;
		this.food = food;
		this.wood = wood;
		this.stone = stone;
		this.gold = gold;
		this.iron = iron;
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {
		// Other state codes leave message from any earlier reply untouched.
		if (stateCode == 1) {
			message = pBuffer.readString();
		}
	}

	@Override
	public PacketBuffer getCommand() {
		// The target, then five 8-byte amounts in a fixed order: food, wood, stone, gold, iron.
		PacketBuffer buf = super.getCommand();
		buf.writeInt(type);
		buf.writeLong(food);
		buf.writeLong(wood);
		buf.writeLong(stone);
		buf.writeLong(gold);
		buf.writeLong(iron);
		return buf;
	}
}
