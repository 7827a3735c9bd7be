/*
 * For protocol 26001, reads one slot (an int id and a byte state) per reply with stateCode 1. The
 * slot is recorded as selectedSlot and posted on the EventBus.
 */
package a.c.c.m.g.world;

import android.util.SparseArray;
import android.util.SparseIntArray;

import app.core.client.ui.EventBus;
import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 槽位列表协议
 * 发送：无参数
 * 接收：stateCode(状态码) + (接收正常时，解析数据)
 * 	   ----槽位信息：int id(槽位id)+byte(状态)
 */
public class SlotListProtocol extends BaseProtocol {
	public int selectedSlot;
	public SparseArray<SlotInfo> slotsById;
	public SparseIntArray slotCounts;
	
	/**
	 * 构造函数
	 */
	public SlotListProtocol() {
		protID = 26001;
		slotsById = new SparseArray<>();
		slotCounts = new SparseIntArray();
	}
	
	/**
	 * 执行协议（接收到槽位信息后）
	 */
	@Override
	public void doProtocol(PacketBuffer recvPak) {
		if (stateCode == 1) {
			SlotInfo slot = new SlotInfo();
			slot.slotId = recvPak.readInt();
			slot.state = recvPak.readByte();
			selectedSlot = slot.slotId;
			// Only slots 0 and 7 are stored in slotsById. Their count is set to 1, not
			// incremented, so it never exceeds 1. Slots with other ids are still posted.
			if (selectedSlot == 0 || selectedSlot == 7) {
				slotsById.put(selectedSlot, slot);
				slotCounts.put(selectedSlot, 1);
			}
			EventBus.getInstance().post(slot);
		}
    }

}
