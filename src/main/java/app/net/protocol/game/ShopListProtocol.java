/*
 * Requests one page of shop records (protocol 19007) with a fixed page size of 10 and a sortType
 * set through setArgs. The page is decoded into allItems, and the records with grade -10 go into
 * visibleItems.
 */
package app.net.protocol.game;

import app.net.request.BaseProtocol;
import app.net.protocol.game2.RecordItem;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 商店列表
 */
public class ShopListProtocol extends BaseProtocol {

	public ShopListProtocol() {
		protID = 19007;
	}

	public int page;
	public int pageCount;
	public int listCount;
	// 实际的展示项（grade为-10的项）
	public List<RecordItem> visibleItems;
	// 所有项
	public List<RecordItem> allItems;
	// 传过来的sortType
	public int sortType = 1;

	// 参数打包
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		buffer.writeInt(10); // 页大小
		buffer.writeInt(sortType); // 排序类别
		return buffer;
	}

	// 设置参数
	public void setArgs(int value) {
		sortType = value;
	}

	// 返回参数
	@Override
	public void doProtocol(PacketBuffer buf) {
		if (stateCode == 1) {
			page = buf.readInt();
			pageCount = buf.readInt();
			listCount = buf.readInt();
			allItems = new LinkedList<RecordItem>();
			for (int i = 0; i < listCount; i++) {
				// Passes 1 as the second argument, while the inventory reply passes 0 to the same
				// RecordItem constructor.
				RecordItem record = new RecordItem(buf, 1);
				allItems.add(record);
			}
			// visibleItems is rebuilt from scratch on each reply, e.g. grades -10, 3, -10 give two
			// visible items.
			visibleItems = new ArrayList<RecordItem>();
			for (int j = 0; j < allItems.size(); j++) {
				RecordItem ritem = allItems.get(j);
				if (ritem.grade == -10) {
					visibleItems.add(ritem);
				}
			}

		}
	}
}
