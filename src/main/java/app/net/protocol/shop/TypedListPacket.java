/*
 * Handles protocol id 10001. setCode picks the group type that getCommand sends. Each response is
 * parsed under lock, its items are sorted, and the result replaces the list stored at index
 * groupType minus 1. Groups for other types stay in the SparseArray across calls, so one instance
 * accumulates lists for several types.
 */
package app.net.protocol.shop;

import app.io.packet.PacketBuffer;

import android.util.SparseArray;

import app.net.request.BaseProtocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TypedListPacket extends BaseProtocol {
    public int count;
    public byte groupType;
    public boolean enabled = true;
    public SparseArray<ArrayList<ItemInfo>> groups;
    public Object lock = new Object();
    public TypedListPacket() {
        this.protID = 10001;
        this.groups = new SparseArray<>();
    }

    /**
     * Returns this so the call can be chained, as in new TypedListPacket().setCode((byte) 2).
     */
    public TypedListPacket setCode(byte b) {
        this.groupType = b;
        return this;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        // Parsing and replacement run under the public lock object; code reading groups needs to
        // hold the same lock to avoid seeing the change half done.
        synchronized (lock) {
            if (this.stateCode == 1) {
                // groupType is overwritten with the byte from the response, so the storage index
                // follows the server's value.
                this.groupType = buffer.readByte();
                this.count = buffer.readInt();
                ArrayList arrayList = new ArrayList(this.count);
                for (int i = 0; i < this.count; i++) {
                    arrayList.add(new ItemInfo(buffer));
                }
                // descending by typeD, then value, then id
                Collections.sort(arrayList, new Comparator<ItemInfo>() {
                    @Override
                    public int compare(ItemInfo itemInfo, ItemInfo itemInfo2) {
                        // The arguments are compared in swapped order, which makes the sort
                        // descending. An item with typeD 3 comes before one with typeD 1; with
                        // equal typeD and value, the higher id comes first.
                        byte b = itemInfo2.typeD;
                        byte b2 = itemInfo.typeD;
                        if (b > b2) {
                            return 1;
                        }
                        if (b < b2) {
                            return -1;
                        }
                        int i = itemInfo2.value;
                        int i2 = itemInfo.value;
                        if (i > i2) {
                            return 1;
                        }
                        if (i < i2) {
                            return -1;
                        }
                        int i3 = itemInfo2.id;
                        int i4 = itemInfo.id;
                        if (i3 > i4) {
                            return 1;
                        }
                        return i3 < i4 ? -1 : 0;
                    }
                });
                // Type 1 is stored at index 0; the whole list for that type is replaced, not
                // merged.
                this.groups.remove(this.groupType - 1);
                this.groups.put(this.groupType - 1, arrayList);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeByte(this.groupType);
        return command;
    }
}
