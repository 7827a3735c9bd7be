/*
 * Requests one page of items for protocol 11025. When stateCode is 1, it rebuilds items from a
 * page, pageSize and count header followed by count entries read with ItemInfo.readPreview.
 */
package a.c.c.m.g.store;

import java.util.ArrayList;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

/**
 * 页码列表协议
 * 发送：[int(requestPage), int(固定为10)]
 * 接收：stateCode(状态码) + (接收正常时，解析数据)
 */
public class PagedListProtocol11025 extends BaseProtocol {
	public int count;
	public int page;
	public int pageSize;
	public ArrayList<ItemInfo> items;
	public int requestPage;
	
	/**
	 * 构造函数
	 */
	public PagedListProtocol11025() {
		protID = 11025;
	}

	/**
	 * 执行协议
	 */
	@Override
	public void doProtocol(PacketBuffer recvPak) {
		if (stateCode == 1) {
            page = recvPak.readInt();
            pageSize = recvPak.readInt();
            count = recvPak.readInt();
            // A new list is created on each success. After a failed reply, items keeps the
            // previous page, or null if no reply has succeeded yet.
            items = new ArrayList<>();
            for (int i = 0; i < count; i++) {
            	ItemInfo item = new ItemInfo();
            	item.readPreview(recvPak);
				items.add(item);
            } 
        }
    }
	
	/**
	 * 获取要发送的数据
	 */
	@Override
    public PacketBuffer getCommand() {
		PacketBuffer sendPak = super.getCommand();
        sendPak.writeInt(requestPage);
        // The page size sent is always 10. The reply's pageSize is stored separately and is not
        // compared with it.
        sendPak.writeInt(10);
        return sendPak;
    }
}
