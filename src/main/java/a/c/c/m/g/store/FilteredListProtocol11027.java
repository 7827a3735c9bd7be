/*
 * Parses the item list of protocol 11027 into items. Each entry is read with ItemInfo.readComplete
 * and the list is reordered by slot. findItemById then searches the result by uid.
 */
package a.c.c.m.g.store;

import java.util.ArrayList;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 条目列表协议
 * 发送：无参数
 * 接收：stateCode(状态码) + (接收正常时，解析数据)
 */
public class FilteredListProtocol11027 extends BaseProtocol {
	public int count;
	
	// 列表中是否有slot为7的条目
	public boolean hasSpecial = false;
	public ArrayList<ItemInfo> items;
	
	/**
	 * 构造函数
	 */
	public FilteredListProtocol11027() {
		protID = 11027;
		items = new ArrayList<>();
	}

	/**
	 * 执行协议
	 */
	@Override
	public void doProtocol(PacketBuffer recvPak) {
		if (stateCode == 1) {
			items.clear();
			// last7 holds the slot-11 entry. For slots 2 and 11, only the last such entry in the
			// packet is kept and earlier ones are dropped.
			ItemInfo last7 = null;
			ItemInfo last2 = null;
			this.count = recvPak.readInt();
			hasSpecial = false;
			for(int i = 0; i < this.count; i++) {
				ItemInfo item = new ItemInfo();
				item.readComplete(recvPak);
				if (item.slot == 7) {
					hasSpecial = true;	
					items.add(item);
				} else if(item.slot == 2) {
					last2 = item;
				} else if(item.slot == 11) {
					last7 = item;
				} else {
					items.add(item);
				}
			}
			// slot为11的条目置顶
			if(last7 != null) {
				items.add(0, last7);
			}
			// slot为2的条目排在最前
			if(last2 != null) {
				items.add(0, last2);
			}
        }
    }
	
	/**
	 * Linear scan by uid. Returns null when no entry matches or the list is empty.
	 */
	public ItemInfo findItemById(long id) {
		ItemInfo it = null;
		for (int i = 0; i < items.size(); i++) {
			it = items.get(i);
			if (it.uid == id) {
				return it;
			}
		}
		return null;
	}
}
