/*
 * Parses the configuration response for protocol id 6, reading every value strictly in wire order
 * and only when stateCode is 1. Some values go into static fields of ActivityCache and AppConfig
 * that other code shares. The rest stay on this instance. The string lists, slots and items are
 * reused across calls and cleared before refilling, while the int arrays and the pair map are
 * newly allocated each time. Some values are read and dropped only to keep the buffer position
 * aligned for the fields after them.
 */
package app.net.protocol.info;

import app.AppConfig;
import app.io.packet.PacketBuffer;

import android.util.SparseArray;
import android.util.SparseIntArray;

import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.ui.trade.RewardItem;

import java.util.ArrayList;

public class GameConfigPacket extends BaseProtocol {
    public byte byteJ, byteK, byteL, byteM, byteN, byteO, byteP, byteQ, byteR;
    public int codeA, codeB, codeC, countX, countZ, pairCount;
    public short slotCount;
    public byte keyA, keyB, keyC;
    public int itemCount, labelsCount, namesCount, tagsCount, serverLevel, levelB, levelC, flagD, flagE, flagF, flagG, flagH, flagI;
    public byte lengthB, pairLength, valueCount;
    public long timeA, timeB, timeC, timeD, timeE;
    public ArrayList<RewardItem> items;
    public ArrayList<String> labels, names, tags;
    public ArrayList<Range> slots;
    public int[] values, xs, ys, valuesB;
    public String textA, textB, textC;
    public SparseArray<String> textByKey;
    public SparseIntArray pairs;

    public GameConfigPacket() {
        this.protID = 6;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            ActivityCache.serverName = buffer.readString();
            this.serverLevel = buffer.readInt();
            this.levelB = buffer.readInt();
            this.levelC = buffer.readInt();
            // These two ints are read and discarded; removing either read would shift every later
            // field by four bytes.
            buffer.readInt();
            buffer.readInt();
            this.flagD = buffer.readInt();
            this.flagE = buffer.readInt();
            this.flagF = buffer.readInt();
            this.flagG = buffer.readInt();
            ActivityCache.version = buffer.readString();
            AppConfig.appId = buffer.readString();
            // The int is narrowed to its low 8 bits, so a wire value of 300 is stored as 44.
            ActivityCache.mode = (byte) buffer.readInt();
            buffer.readString();
            ActivityCache.region = buffer.readString();
            this.flagH = buffer.readInt();
            this.flagI = buffer.readInt();
            this.byteJ = buffer.readByte();
            // The channel is stored as the decimal text of a signed byte, so a byte of -1 becomes
            // "-1".
            ActivityCache.channel = String.valueOf(buffer.readByte());
            this.byteK = buffer.readByte();
            this.byteL = buffer.readByte();
            this.byteM = buffer.readByte();
            this.byteN = buffer.readByte();
            this.byteO = buffer.readByte();
            this.byteP = buffer.readByte();
            this.byteQ = buffer.readByte();
            this.namesCount = buffer.readInt();
            // The existing list is cleared rather than replaced, so any reference already held to
            // it sees the new contents.
            if (this.names == null) {
                this.names = new ArrayList<>();
            } else {
                this.names.clear();
            }
            // The count comes before its strings; a count of zero or less leaves the list empty.
            for (int i = 0; i < this.namesCount; i++) {
                this.names.add(buffer.readString());
            }
            this.labelsCount = buffer.readInt();
            if (this.labels == null) {
                this.labels = new ArrayList<>();
            } else {
                this.labels.clear();
            }
            for (int i2 = 0; i2 < this.labelsCount; i2++) {
                this.labels.add(buffer.readString());
            }
            this.tagsCount = buffer.readInt();
            if (this.tags == null) {
                this.tags = new ArrayList<>();
            } else {
                this.tags.clear();
            }
            for (int i3 = 0; i3 < this.tagsCount; i3++) {
                this.tags.add(buffer.readString());
            }
            // The slot count is a short, and each slot is two bytes with the minimum read before
            // the maximum.
            this.slotCount = buffer.readShort();
            if (this.slots == null) {
                this.slots = new ArrayList<>();
            } else {
                this.slots.clear();
            }
            for (int i4 = 0; i4 < this.slotCount; i4++) {
                Range cellRange = new Range();
                cellRange.minValue = buffer.readByte();
                cellRange.maxValue = buffer.readByte();
                this.slots.add(cellRange);
            }
            // A single byte between the slots and the items is consumed without being stored.
            buffer.readByte();
            this.itemCount = buffer.readInt();
            if (this.items == null) {
                this.items = new ArrayList<>();
            } else {
                this.items.clear();
            }
            for (int i5 = 0; i5 < this.itemCount; i5++) {
                RewardItem rewardItem = new RewardItem();
                rewardItem.itemId = buffer.readInt();
                rewardItem.title = buffer.readString();
                rewardItem.description = buffer.readString();
                rewardItem.count = buffer.readInt();
                rewardItem.rate = buffer.readInt();
                this.items.add(rewardItem);
            }
            this.timeA = buffer.readLong();
            this.timeB = buffer.readLong();
            this.timeC = buffer.readLong();
            this.keyA = buffer.readByte();
            this.codeA = buffer.readInt();
            this.textA = buffer.readString();
            this.keyB = buffer.readByte();
            this.codeB = buffer.readInt();
            this.textB = buffer.readString();
            this.keyC = buffer.readByte();
            this.codeC = buffer.readInt();
            this.textC = buffer.readString();
            // The map is created once and never cleared, so keys from an earlier response remain
            // unless the same key arrives again. If keyA equals keyC, the later put wins and the
            // key maps to textC.
            if (this.textByKey == null) {
                this.textByKey = new SparseArray<>();
            }
            this.textByKey.put(this.keyA, this.textA);
            this.textByKey.put(this.keyB, this.textB);
            this.textByKey.put(this.keyC, this.textC);
            this.byteR = buffer.readByte();
            this.timeD = buffer.readLong();
            this.timeE = buffer.readLong();
            // The count is a signed byte, so at most 127 values are read.
            this.valueCount = buffer.readByte();
            this.values = new int[this.valueCount];
            for (int i6 = 0; i6 < this.valueCount; i6++) {
                this.values[i6] = buffer.readInt();
            }
            this.pairCount = buffer.readInt();
            // The map is rebuilt on every call; if a key repeats within one response, its last
            // value is kept.
            this.pairs = new SparseIntArray();
            for (int i7 = 0; i7 < this.pairCount; i7++) {
                // The key is read first and its value second, so each pair takes eight bytes.
                int readInt = buffer.readInt();
                this.pairs.put(readInt, buffer.readInt());
            }
            this.countX = buffer.readInt();
            this.pairLength = buffer.readByte();
            // xs and ys are parallel arrays: index i holds the i-th x,y pair, which is read
            // interleaved as x then y.
            this.xs = new int[this.pairLength];
            this.ys = new int[this.pairLength];
            for (int i8 = 0; i8 < this.pairLength; i8++) {
                this.xs[i8] = buffer.readInt();
                this.ys[i8] = buffer.readInt();
            }
            // values of this block are read and discarded
            byte typeB = buffer.readByte();
            for (int i9 = 0; i9 < typeB; i9++) {
                buffer.readInt();
            }
            this.countZ = buffer.readInt();
            this.lengthB = buffer.readByte();
            this.valuesB = new int[this.lengthB];
            for (int i10 = 0; i10 < this.lengthB; i10++) {
                this.valuesB[i10] = buffer.readInt();
            }
        }
    }

    /**
     * Range is an inner, non-static class, so an instance needs an enclosing packet; here slots
     * are only created inside doProtocol.
     */
    public class Range {
        public byte maxValue;
        public byte minValue;

        public Range() {
        }
    }
}
