/*
 * Requests protocol 5055 with one section selector byte and decodes the reply into up to three
 * group lists plus three strings. The type stored by setArgs decides both what is sent and how
 * doProtocol parses the reply, so it must stay unchanged between sending and receiving. Each list
 * reader reads a short count, reuses or creates its list, and fills it with ItemGroup objects that
 * decode their own server entries. ItemGroup is a non-static inner class, so each one is tied to
 * an enclosing instance.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.net.request.ServerInfo;
import java.util.ArrayList;

public class GroupListResponse extends BaseProtocol {
    public ArrayList<ItemGroup> groupsA;
    public ArrayList<ItemGroup> groupsB;
    public ArrayList<ItemGroup> groupsC;
    public String headline;
    public byte type;
    public String text1;
    public String text2;
    public short sizeA;
    public short sizeB;
    public short sizeC;

    public GroupListResponse() {
        this.protID = 5055;
    }

    /**
     * Reads the first section: a short count, then that many groups in the main format. The list
     * is cleared rather than replaced, so existing references see the new content.
     */
    public void readGroupsA(PacketBuffer data) {
        this.sizeA = data.readShort();
        if (this.groupsA == null) {
            this.groupsA = new ArrayList<>();
        } else {
            this.groupsA.clear();
        }
        // Each group's kind starts at 1 and then becomes the previous group's level plus one; for
        // example, levels 3 then 5 give kinds 1, 4, 6. The byte cast wraps a level of 127 to -128.
        byte level = 1;
        for (int i = 0; i < this.sizeA; i++) {
            ItemGroup group = new ItemGroup();
            group.readMain(data, level);
            level = (byte) (group.level + 1);
            this.groupsA.add(group);
        }
    }

    /**
     * Works like readGroupsA, but each group uses the shorter sub format, which has no optional
     * extra list.
     */
    public void readGroupsB(PacketBuffer data) {
        this.sizeB = data.readShort();
        if (this.groupsB == null) {
            this.groupsB = new ArrayList<>();
        } else {
            this.groupsB.clear();
        }
        byte level = 1;
        for (int i = 0; i < this.sizeB; i++) {
            ItemGroup group = new ItemGroup();
            group.readSub(data, level);
            level = (byte) (group.level + 1);
            this.groupsB.add(group);
        }
    }

    /**
     * Third-section groups use the extra format and carry no kind, so no level chaining happens
     * here.
     */
    public void readGroupsC(PacketBuffer data) {
        this.sizeC = data.readShort();
        if (this.groupsC == null) {
            this.groupsC = new ArrayList<>();
        } else {
            this.groupsC.clear();
        }
        for (int i = 0; i < this.sizeC; i++) {
            ItemGroup group = new ItemGroup();
            group.readExtra(data);
            this.groupsC.add(group);
        }
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        // -1 reads every section, other values read a single section
        switch (this.type) {
            // The full read order is fixed: section A, B, C, then headline, text1, text2.
            // Reordering any step shifts every later field.
            case -1:
                readGroupsA(data);
                readGroupsB(data);
                readGroupsC(data);
                this.headline = data.readString();
                this.text1 = data.readString();
                this.text2 = data.readString();
                break;
            case 1:
                readGroupsA(data);
                break;
            case 2:
                readGroupsB(data);
                break;
            case 3:
                readGroupsC(data);
                break;
            case 4:
                this.headline = data.readString();
                break;
            case 5:
                this.text1 = data.readString();
                break;
            case 6:
                this.text2 = data.readString();
                break;
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        // Only the selector byte follows the base command. A type other than -1 or 1 to 6 makes
        // doProtocol read nothing.
        req.writeByte(this.type);
        return req;
    }

    public void setArgs(byte value) {
        this.type = value;
    }

    /**
     * Holds one decoded group. Which fields are filled depends on whether readMain, readSub or
     * readExtra was used.
     */
    public class ItemGroup {
        public ArrayList<ServerInfo> subItems;
        public byte level;
        public ArrayList<ServerInfo> extraItems;
        public int groupId;
        public int valueA;
        public byte kind;
        public int valueB;
        public byte count;
        public String groupName;
        public byte hasExtra;
        public byte flag;
        public byte extraCount;

        public void readMain(PacketBuffer data, byte kind) {
            this.kind = kind;
            this.level = data.readByte();
            this.count = data.readByte();
            this.subItems = new ArrayList<>();
            // Each server entry is read as two strings then two ints: host, name, port, version.
            for (int i = 0; i < this.count; i++) {
                ServerInfo server = new ServerInfo();
                server.host = data.readString();
                server.name = data.readString();
                server.port = data.readInt();
                server.version = data.readInt();
                this.subItems.add(server);
            }
            this.hasExtra = data.readByte();
            // The extra server list is present only when the flag byte is exactly 1; otherwise
            // extraItems is not assigned and stays null for a new group.
            if (this.hasExtra == 1) {
                this.extraCount = data.readByte();
                this.extraItems = new ArrayList<>();
                for (int i = 0; i < this.extraCount; i++) {
                    ServerInfo extra = new ServerInfo();
                    extra.host = data.readString();
                    extra.name = data.readString();
                    extra.port = data.readInt();
                    extra.version = data.readInt();
                    this.extraItems.add(extra);
                }
            }
        }

        /**
         * The sub format matches readMain up to the server list but stops there, with no extra
         * flag.
         */
        public void readSub(PacketBuffer data, byte kind) {
            this.kind = kind;
            this.level = data.readByte();
            this.count = data.readByte();
            this.subItems = new ArrayList<>();
            for (int i = 0; i < this.count; i++) {
                ServerInfo server = new ServerInfo();
                server.host = data.readString();
                server.name = data.readString();
                server.port = data.readInt();
                server.version = data.readInt();
                this.subItems.add(server);
            }
        }

        /**
         * The extra format starts with a group id and name, then the server list, then two ints
         * and a flag byte.
         */
        public void readExtra(PacketBuffer data) {
            this.groupId = data.readInt();
            this.groupName = data.readString();
            this.count = data.readByte();
            this.subItems = new ArrayList<>();
            for (int i = 0; i < this.count; i++) {
                ServerInfo server = new ServerInfo();
                server.host = data.readString();
                server.name = data.readString();
                server.port = data.readInt();
                server.version = data.readInt();
                this.subItems.add(server);
            }
            this.valueA = data.readInt();
            this.valueB = data.readInt();
            this.flag = data.readByte();
        }
    }
}
