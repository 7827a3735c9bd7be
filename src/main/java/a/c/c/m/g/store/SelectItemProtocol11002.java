/*
 * Requests one item by id for protocol 11002, so itemId must be set before getCommand writes it.
 * When stateCode is 1, item is replaced by a fresh ItemInfo decoded with readFull; otherwise item
 * keeps its previous value.
 */
package a.c.c.m.g.store;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 条目详细信息协议
 */
public class SelectItemProtocol11002 extends BaseProtocol {
	public long itemId;
	public ItemInfo item;

	/**
	 * 构造函数
	 */
	public SelectItemProtocol11002() {
		protID = 11002;
	}
	
	/**
	 * 设置条目id
	 */
	public void setItemId(long itemId) {
		this.itemId = itemId;
    }

	/**
	 * 执行协议
	 */
	@Override
	public void doProtocol(PacketBuffer recvPak) {
		if (stateCode == 1) {
			item = new ItemInfo();
            item.readFull(recvPak);
        }
    }

	/**
	 * 获取要发送的数据
	 */
	public PacketBuffer getCommand() {
		PacketBuffer sendPak = super.getCommand();
        sendPak.writeLong(itemId);
        return sendPak;
    }
}
