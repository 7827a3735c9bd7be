/*
 * Sends protocol 15016 with a target x and y and, when stateCode is 1, parses the reply into
 * header fields, a member list and a troop list. Header fields come in a fixed order, with a
 * five-field extra block only when hasExtra is 1. That block is then also appended to members as a
 * special entry. Troops are read with TroopInfo.readWithPosition. On any other stateCode nothing
 * is read, and every field keeps its earlier value.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;
import java.util.ArrayList;

public class FieldDetailProtocol extends BaseProtocol {

    public int targetX;
    public int targetY;

    public String owner;
    public String title;

    public int fieldLevel;
    public int fieldState;
    public byte entryType;
    public int cityLevel;
    public String cityName;
    public int allianceId;
    public int troopCount;
    public double rate;
    public byte hasExtra;
    public int extraX;
    public int extraY;
    public String extraName;
    public int extraLevel;
    public String extraOwner;
    public int memberCount;
    public ArrayList<FieldMemberEntry> members;
    public ArrayList<TroopInfo> entries;
    public int entryCount;

    public long lastReceiveTime = 0L;

    public FieldDetailProtocol() {
        this.protID = 15016;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        Logger.debug("Prot15016", "doProtocol -------------------------------- " + this.protID);
        if (stateCode == 1) {
            // Stamped only on a successful reply and before parsing, so it is set even if a later
            // read throws.
            lastReceiveTime = System.currentTimeMillis();
            owner = data.readString();
            title = data.readString();
            // Overwrites the request coordinates with the ones the reply carries.
            targetX = data.readInt();
            targetY = data.readInt();
            fieldLevel = data.readInt();
            fieldState = data.readInt();
            entryType = data.readByte();
            cityLevel = data.readInt();
            cityName = data.readString();
            allianceId = data.readInt();
            troopCount = data.readInt();
            rate = data.readDouble();
            hasExtra = data.readByte();
            if (hasExtra == 1) {
                extraX = data.readInt();
                extraY = data.readInt();
                extraName = data.readString();
                extraLevel = data.readInt();
                extraOwner = data.readString();
            }
            memberCount = data.readInt();
            // A negative count makes this ArrayList constructor throw IllegalArgumentException.
            members = new ArrayList<FieldMemberEntry>(memberCount);
            for (int i = 0; i < memberCount; i++) {
                FieldMemberEntry e = new FieldMemberEntry();
                e.read(data);
                members.add(e);
            }
            // 额外位置作为特殊成员追加
            if (hasExtra == 1) {
                // Raised so that memberCount equals members.size(). The special entry takes
                // allianceId as its id and extraOwner as its image.
                memberCount += 1;
                FieldMemberEntry e = new FieldMemberEntry();
                e.id = allianceId;
                e.x = extraX;
                e.y = extraY;
                e.level = extraLevel;
                e.name = extraName;
                e.image = extraOwner;
                e.special = true;
                members.add(e);
            }
            entryCount = data.readInt();
            entries = new ArrayList<TroopInfo>(entryCount);
            for (int i = 0; i < entryCount; i++) {
                TroopInfo e = new TroopInfo();
                e.readWithPosition(data);
                entries.add(e);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer data = super.getCommand();

        data.writeInt(targetX);
        data.writeInt(targetY);

        return data;
    }

    // 外部调用接口
    public void setArgs(int tx, int ty) {
        this.targetX = tx;
        this.targetY = ty;
    }
}
