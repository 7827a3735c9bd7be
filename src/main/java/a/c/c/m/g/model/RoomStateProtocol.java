/*
 * Sends a room-state request whose layout depends on mode. It parses a list of RoomInfo into one
 * of three result sets, chosen by the same mode field. A setter fills mode, roomKey, quantity and
 * optional text fields before getCommand. doProtocol reads the response while holding lock, so
 * readers that synchronize on lock see a complete set. Modes 0, 1 and 2 fill the first, second and
 * third fields respectively, and only mode 2 keeps the trailing name string.
 */
package a.c.c.m.g.model;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

import java.util.ArrayList;
import java.util.List;

public class RoomStateProtocol extends BaseProtocol {
    /**
     * The lock is public so readers can synchronize on the same monitor that doProtocol holds
     * while it replaces the lists.
     */
    public final Object lock = new Object();
    public List<RoomInfo> firstItems;
    public List<RoomInfo> secondItems;
    public List<RoomInfo> thirdItems;
    public int firstA;
    public int firstB;
    public int firstTotal;
    public int firstCount;
    public int secondA;
    public int secondB;
    public int secondTotal;
    public int secondCount;
    public int thirdA;
    public int thirdB;
    public String thirdName;
    public int thirdTotal;
    public int thirdCount;
    public int quantity;
    public byte textFlag;
    public int textY;
    public byte mode;
    public long roomKey;
    public int textX;
    public String text;

    public RoomStateProtocol() {
        this.protID = 12012;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeByte(this.mode);
        // Mode 0 forces roomKey to -1 before writing, and the field stays -1 afterwards. A later
        // request in another mode must therefore set roomKey again through a setter.
        if (this.mode == (byte) 0) {
            this.roomKey = -1;
        }
        command.writeLong(this.roomKey);
        // A quantity of zero or less sends byte 0 and int 0; a positive quantity sends byte 10 and
        // the quantity. For example, quantity 5 writes 10 and then 5.
        if (this.quantity <= 0) {
            command.writeByte((byte) 0);
            command.writeInt(0);
        } else {
            command.writeByte((byte) 10);
            command.writeInt(this.quantity);
        }
        // The text fields go out only in mode 1; in other modes, text set by setWithText or
        // setTextRange is not sent.
        if (this.mode == (byte) 1) {
            command.writeString(this.text);
            command.writeInt(this.textX);
            command.writeInt(this.textY);
            command.writeByte(this.textFlag);
        }
        return command;
    }

    @Override
    public void doProtocol(PacketBuffer packetBuffer) {
        synchronized (this.lock) {
            if (this.stateCode == 1) {
                // The first two ints become the total and count of the chosen set, and the third
                // sizes the room list.
                int j = packetBuffer.readInt();

                int j2 = packetBuffer.readInt();
                int j3 = packetBuffer.readInt(); // number of rooms that follow

                List<RoomInfo> dst = new ArrayList<>(j3);
                for (int i = 0; i < j3; i++) {
                    RoomInfo roomInfo = new RoomInfo();
                    roomInfo.uid = packetBuffer.readLong();
                    roomInfo.nickname = packetBuffer.readString();
                    roomInfo.level = packetBuffer.readInt();

                    roomInfo.count = packetBuffer.readInt();
                    roomInfo.members = new ArrayList<>();
                    // Each member pair is read value first, then key.
                    for (int i2 = 0; i2 < roomInfo.count; i2++) {
                        KeyValue kv = new KeyValue();

                        kv.value = packetBuffer.readString();
                        kv.key = packetBuffer.readString();
                        roomInfo.members.add(kv);
                    }

                    roomInfo.expire = packetBuffer.readLong();
                    roomInfo.state = packetBuffer.readByte();
                    roomInfo.kind = packetBuffer.readByte();
                    dst.add(roomInfo);
                }

                // The destination is chosen by this object's own mode field, so mode must still
                // hold the value that was sent. With any mode other than 0, 1 or 2, the parsed
                // list is discarded and the trailing string and ints are not read.
                switch (mode) {
                    case 0:
                        firstTotal = j;
                        this.firstCount = j2;
                        this.firstItems = dst;

                        packetBuffer.readString(); // not kept in this mode
                        this.firstA = packetBuffer.readInt();
                        this.firstB = packetBuffer.readInt();
                        break;
                    case 1:
                        secondTotal = j;
                        this.secondCount = j2;
                        this.secondItems = dst;

                        packetBuffer.readString(); // not kept in this mode
                        this.secondA = packetBuffer.readInt();
                        this.secondB = packetBuffer.readInt();
                        break;
                    case 2:
                        thirdTotal = j;
                        this.thirdCount = j2;
                        this.thirdItems = dst;

                        // Only mode 2 keeps the trailing string, as thirdName.
                        this.thirdName = packetBuffer.readString();
                        this.thirdA = packetBuffer.readInt();
                        this.thirdB = packetBuffer.readInt();
                        break;
                }
            }
        }
    }

    public int getThirdB() {
        return this.thirdB;
    }

    public String getThirdName() {
        return this.thirdName;
    }

    public List<RoomInfo> getSecondItems() {
        return this.secondItems;
    }

    public List<RoomInfo> getThirdItems() {
        return this.thirdItems;
    }

    public int getThirdCount() {
        return this.thirdCount;
    }

    public int getThirdTotal() {
        return this.thirdTotal;
    }

    /**
     * Leaves text, textX, textY and textFlag as earlier setters left them, and a mode-1 request
     * sends those values.
     */
    public void setBasic(byte b, long j, int i) {
        this.mode = b;
        this.roomKey = j;
        this.quantity = i;
    }

    public void setFull(byte b, long j, int i, String s, int i2, int i3, byte fl) {
        this.mode = b;
        this.roomKey = j;
        this.quantity = i;

        this.text = s;
        this.textX = i2;
        this.textY = i3;
        this.textFlag = fl;
    }

    /**
     * Sends the text with -1 for both coordinates; textFlag keeps its earlier value.
     */
    public void setWithText(byte b, long j, int i, String s) {
        this.mode = b;
        this.roomKey = j;
        this.quantity = i;

        this.text = s;
        this.textX = -1;
        this.textY = -1;
    }
    /**
     * Changes only textFlag among the text fields; text, textX and textY keep their earlier
     * values.
     */
    public void setBasicWithFlag(byte b, long j, int i, byte fl) {
        this.mode = b;
        this.roomKey = j;
        this.quantity = i;
        this.textFlag = fl;
    }

    /**
     * Sends an empty text and carries the range in textX and textY.
     */
    public void setTextRange(byte b, long j, int i, int start, int end) {
        this.mode = b;
        this.roomKey = j;
        this.quantity = i;

        this.text = "";
        this.textX = start;
        this.textY = end;
    }
}
