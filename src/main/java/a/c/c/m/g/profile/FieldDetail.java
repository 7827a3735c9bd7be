/*
 * Parses a field's detail from a packet buffer, continuing after the base Component read, as one
 * fixed-order run of reads with three optional parts. A flag byte equal to 1 turns on the bonus
 * block and another turns on the detail block, and typeL equal to 2 turns on extraM, extraN and
 * timeO. Member entries are read inline. When the bonus block was present, one more entry built
 * from it is appended. Reads must stay in exactly this order, because each one consumes the bytes
 * the next one expects.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class FieldDetail extends Component {

    public String name;
    public String image;
    public byte typeK;
    public int level3;
    public String owner3;
    public int state;
    public int pointA;
    public byte flag;
    public double ratio;
    public int posX;
    public int posY;
    public boolean hasBonus;
    public int bonusX;
    public int bonusY;
    public String bonusName;
    public int bonusLevel;
    public String bonusOwner;
    public int entryCount;
    public ArrayList<MemberEntry> entries;
    public byte typeL;
    public int extraM;
    public int extraN;
    public long timeO;
    public boolean hasDetail;
    public String detailName;
    public String detailOwner;
    public long startTime;
    public long endTime;
    public int detailLevel;
    public String detailImage;
    public int detailState;
    public String detailExtra;

    public FieldDetail(PacketBuffer data) {
        super(data);

        this.owner = MapObjectType.FIELDD;

        name = data.readString();
        image = data.readString();
        typeK = data.readByte();
        level3 = data.readInt();
        owner3 = data.readString();
        state = data.readInt();
        pointA = data.readInt();
        flag = data.readByte();
        // Fills the inherited level field in the middle of the sequence, between flag and ratio,
        // rather than at the end.
        level = data.readInt();
        ratio = data.readDouble();
        posX = data.readInt();
        posY = data.readInt();
        byte b = data.readByte();
        // Only a byte of exactly 1 counts as true; any other value skips all five bonus reads.
        hasBonus = b == 1;
        if (hasBonus) {
            bonusX = data.readInt();
            bonusY = data.readInt();
            bonusName = data.readString();
            bonusLevel = data.readInt();
            bonusOwner = data.readString();
        }

        // A zero or negative count gives an empty list and reads no entries.
        entryCount = data.readInt();
        entries = new ArrayList<>();
        int i;
        for (i = 0; i < entryCount; i++) {
            MemberEntry e = new MemberEntry();
            // The inline entry layout is id, name, image, level, x, y, while FieldMemberEntry.read
            // puts x and y before level, so the two readers cannot be swapped.
            e.id = data.readInt();
            e.name = data.readString();
            e.image = data.readString();
            e.level = data.readInt();
            e.x = data.readInt();
            e.y = data.readInt();
            entries.add(e);
        }
        // 额外位置作为特殊成员追加
        if (hasBonus) {
            // entryCount does not include this entry, so entries.size() is entryCount + 1 when
            // hasBonus. Its id comes from posX and its image from bonusOwner.
            MemberEntry e = new MemberEntry();
            e.id = posX;
            e.name = bonusName;
            e.image = bonusOwner;
            e.level = bonusLevel;
            e.x = bonusX;
            e.y = bonusY;
            e.special = true;
            entries.add(e);
        }

        typeL = data.readByte();
        // Only case 2 reads more bytes; 0, 1, 3 and any other value read nothing here.
        switch (typeL) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                extraM = data.readInt();
                extraN = data.readInt();
                timeO = data.readLong();
                break;
            case 3:
                break;
        }
        hasDetail = data.readByte() == 1;
        if (hasDetail) {
            detailName = data.readString();
            detailOwner = data.readString();
            startTime = data.readLong();
            endTime = data.readLong();
            detailLevel = data.readInt();
            detailImage = data.readString();
            detailState = data.readInt();
            detailExtra = data.readString();
        }
    }

    public class MemberEntry {
        public int id;
        public String name;
        public String image;
        public int level;
        public int x;
        public int y;
        public boolean special;
    }
}
