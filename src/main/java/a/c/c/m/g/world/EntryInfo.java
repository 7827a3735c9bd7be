/*
 * The constructor decodes a named entry: a name, a count, then that many EntrySubItem records.
 * Each record is a key and a type byte followed by a value whose form depends on the type.
 */
package a.c.c.m.g.world;

import java.util.ArrayList;

import app.io.packet.PacketBuffer;

/**
 * 条目信息
 */
public class EntryInfo {
    public String name;
    public int count;
    public ArrayList<EntrySubItem> children;

    /**
     * 构造函数
     */
    public EntryInfo(PacketBuffer recvPak) {
        name = recvPak.readString();
        count = recvPak.readInt();
        children = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            EntrySubItem entrySubItem = new EntrySubItem(recvPak);
            children.add(entrySubItem);
        }
    }
    
    /**
     * 条目子项信息
     */
    public class EntrySubItem {
    	public String key;
        public byte type;
        public String text;
        public int number;

        public EntrySubItem(PacketBuffer recvPak) {
            key = recvPak.readString();
            type = recvPak.readByte();
            // Types other than 1 and 2 carry no value, so number and text both keep their
            // defaults.
            if (type == 1) { // 数字型
                number = recvPak.readInt();
            } else if (type == 2) { // 字符串型
                text = recvPak.readString();
            }
        }
    }
}
