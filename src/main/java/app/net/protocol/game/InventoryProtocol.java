/*
 * Requests one page of inventory records (protocol 19008), filtered by group and sorted by
 * sortType, with a fixed page size of 10. doProtocol reads the paging numbers and the records,
 * keeps every record in allItems, copies those with grade -10 into visibleItems, and caches
 * allItems in itemsByGroup under the requested group.
 */
package app.net.protocol.game;

import android.util.SparseArray;
import android.util.SparseIntArray;
import app.net.request.BaseProtocol;
import app.net.protocol.game2.RecordItem;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 道具列表
 */
public class InventoryProtocol extends BaseProtocol {

    public InventoryProtocol() {
        protID = 19008;
    }

    // 传入的sortType，默认是 1
    // 传入的group，默认是-1
    public int page;
    public int pageCount;
    public int total;
    // 实际的展示项（grade为-10的项）
    public List<RecordItem> visibleItems;
    // 所有项
    public List<RecordItem> allItems;
    // 传过来的sortType
    public int sortType = 1;
    // 需要的分组
    public byte group = -1;

    // 为每个分组存储记录
    public SparseArray<List<RecordItem>> itemsByGroup = new SparseArray<List<RecordItem>>();

    public SparseIntArray counts = new SparseIntArray();

    // 设置参数
    public void setGroupAndSort(byte group, int sortType) {
        this.group = group;
        this.sortType = sortType;
    }

    // 返回参数
    @Override
    public void doProtocol(PacketBuffer buf) {
        if (stateCode == 1) {
            page = buf.readInt();
            pageCount = buf.readInt();
            total = buf.readInt();
            allItems = new LinkedList<RecordItem>();
            // total drives the loop, so it is the number of records in this reply.
            for (int i = 0; i < total; i++) {
                RecordItem record = new RecordItem(buf, 0);
                allItems.add(record);
            }

            visibleItems = new ArrayList<RecordItem>();
            for (int j = 0; j < allItems.size(); j++) {
                RecordItem ritem = allItems.get(j);
                if (ritem.grade == -10) {
                    visibleItems.add(ritem);
                }
            }

            // The key is the group field as it is now, so changing group between sending and
            // decoding files the records under the wrong key; a later reply for the same group
            // replaces the earlier list.
            itemsByGroup.put(group, allItems);
            // Only the default group -1 records paging: key 0 holds page and key 1 holds
            // pageCount.
            if (group == -1) {
                counts.put(0, page);
                counts.put(1, pageCount);
            }
        }
    }

    // 参数打包
    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buffer = super.getCommand();
        buffer.writeInt(10); // 页大小
        buffer.writeInt(sortType); // 排序类别
        buffer.writeByte(group); // 分组
        return buffer;
    }

}
