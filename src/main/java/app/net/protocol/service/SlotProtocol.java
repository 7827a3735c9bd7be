/*
 * Requests one of four slot groups under protocol 6016. setArgs clears the group the request is
 * for. The response's own state value then picks which group readItems fills.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class SlotProtocol extends BaseProtocol {
	public int slotType;
	public long slotValue;
	public byte slotFlag;
	public int slotCount;
	public int stateValue;
	public SlotGroup slotZero;
	public SlotGroup slotOne;
	public SlotGroup slotTwo;
	public SlotGroup slotThree;

	public SlotProtocol() {
		// Fifty is written as the final int of every request.
		slotCount = 50;
		slotZero = new SlotGroup();
		slotOne = new SlotGroup();
		slotTwo = new SlotGroup();
		slotThree = new SlotGroup();
		protID = 6016;
	}

	public void setArgs(int type, long value, byte flag) {
		slotType = type;
		slotValue = value;
		slotFlag = flag;
		// Only types 0, 1, 2 and 4 clear a group; type 3 or any other value clears none.
		switch (slotType) {
		case 0:
			slotZero.clear();
			break;
		case 1:
			slotOne.clear();
			break;
		case 2:
			slotTwo.clear();
			break;
		case 4:
			slotThree.clear();
			break;
		}
	}

	@Override
	public void doProtocol(PacketBuffer pBuffer) {
		if (stateCode == 1) {
			stateValue = pBuffer.readInt();
			// The group is chosen from this response value, not from slotType. For example, a
			// value of 4 fills slotThree and sets each record's slot to 4. Any other value reads
			// nothing more.
			switch (stateValue) {
			case 0:
				slotZero.readItems(pBuffer, stateValue);
				break;
			case 1:
				slotOne.readItems(pBuffer, stateValue);
				break;
			case 2:
				slotTwo.readItems(pBuffer, stateValue);
				break;
			case 4:
				slotThree.readItems(pBuffer, stateValue);
				break;
			}
		} else if (stateCode == 2) {
			// state 2 carries an error message
			errInfo = pBuffer.readString();
		}
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		// The wire order is type int, value long, flag byte, then the count.
		buffer.writeInt(slotType);
		buffer.writeLong(slotValue);
		buffer.writeByte(slotFlag);
		buffer.writeInt(slotCount);
		return buffer;
	}
}
