/*
 * Parses protocol id 20 in two passes. First it reads ranked entries keyed by id, then it reads
 * records and attaches each to the entry whose id equals the record's typeB. Finally it builds
 * five views sorted ascending by each rank field, leaving out entries whose rank there is -1.
 * Unlike most packets here it parses without checking stateCode. All collections keep their
 * instances and are cleared and refilled on every call.
 */
package app.net.protocol.info;

import app.io.packet.PacketBuffer;

import app.net.request.BaseProtocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class RankListPacket extends BaseProtocol {
    public ArrayList<RankEntry> entriesByC = new ArrayList<>();
    public ArrayList<RankEntry> entriesByD = new ArrayList<>();
    public ArrayList<RankEntry> entriesByE = new ArrayList<>();
    public ArrayList<RankEntry> entriesByF = new ArrayList<>();
    public ArrayList<RankEntry> entriesByG = new ArrayList<>();
    public HashMap<Integer, RankEntry> entriesById = new HashMap<>();
    public int entryCount;
    public HashMap<Long, RecordEntry> groupsById = new HashMap<>();
    public int groupCount;

    public RankListPacket() {
        this.protID = 20;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        RecordEntry entry;
        this.entryCount = buffer.readInt();
        this.entriesByC.clear();
        this.entriesByE.clear();
        this.entriesByD.clear();
        this.entriesByF.clear();
        this.entriesByG.clear();
        this.entriesById.clear();
        // If an id repeats, the later entry replaces the earlier one in the map, so only the last
        // one appears in the rankings.
        for (int i2 = 0; i2 < this.entryCount; i2++) {
            RankEntry entry2 = new RankEntry();
            entry2.id = buffer.readInt();
            entry2.name = buffer.readString();
            entry2.rankC = buffer.readInt();
            entry2.rankD = buffer.readInt();
            entry2.rankE = buffer.readInt();
            entry2.rankF = buffer.readInt();
            entry2.rankG = buffer.readInt();
            // The list starts empty and is filled by the record loop below, so the entries have to
            // be read before the records.
            entry2.records = new ArrayList<>();
            this.entriesById.put(entry2.id, entry2);
        }
        this.groupCount = buffer.readInt();
        this.groupsById.clear();
        String[] split;
        for (int i3 = 0; i3 < this.groupCount; i3++) {
            entry = new RecordEntry();
            entry.key = buffer.readLong();
            entry.typeB = buffer.readInt();
            entry.text = buffer.readString();
            entry.lengthD = buffer.readInt();
            // Splits on the literal "$$". For "abc$$def" the prefix is "abc". For "abc$$" the
            // trailing empty part is dropped, the length is 1 and prefix stays null.
            split = entry.text.split("\\$\\$");
            if (split.length > 1) {
                entry.prefix = split[0];
            }
            // A repeated key replaces the map slot, but the earlier record stays in its entry's
            // records list.
            this.groupsById.put(entry.key, entry);
            // A record whose typeB matches no entry is kept only in groupsById.
            if (this.entriesById.containsKey(entry.typeB)) {
                this.entriesById.get(entry.typeB).records.add(entry);
            }
        }
        // HashMap iteration order is unspecified, but the stable sorts below fix the final order;
        // only entries with equal ranks keep that hash order.
        for (RankEntry entry3 : this.entriesById.values()) {
            // A rank of -1 marks an entry as absent from that category.
            if (entry3.rankD != -1) {
                this.entriesByD.add(entry3);
            }
            if (entry3.rankE != -1) {
                this.entriesByE.add(entry3);
            }
            if (entry3.rankC != -1) {
                this.entriesByC.add(entry3);
            }
            if (entry3.rankF != -1) {
                this.entriesByF.add(entry3);
            }
            if (entry3.rankG != -1) {
                this.entriesByG.add(entry3);
            }
        }
        // The comparisons use < and > rather than subtraction, so extreme rank values cannot
        // overflow; rank 1 sorts before rank 2.
        Collections.sort(this.entriesByD, new Comparator<RankEntry>() {
            @Override
            public int compare(RankEntry entry, RankEntry entry2) {
                return entry.rankD < entry2.rankD ? -1 : entry.rankD > entry2.rankD ? 1 : 0;
            }
        });
        Collections.sort(this.entriesByF, new Comparator<RankEntry>() {
            @Override
            public int compare(RankEntry entry, RankEntry entry2) {
                return entry.rankF < entry2.rankF ? -1 : entry.rankF > entry2.rankF ? 1 : 0;
            }
        });
        Collections.sort(this.entriesByE, new Comparator<RankEntry>() {
            @Override
            public int compare(RankEntry entry, RankEntry entry2) {
                return entry.rankE < entry2.rankE ? -1 : entry.rankE > entry2.rankE ? 1 : 0;
            }
        });
        Collections.sort(this.entriesByC, new Comparator<RankEntry>() {
            @Override
            public int compare(RankEntry entry, RankEntry entry2) {
                return entry.rankC < entry2.rankC ? -1 : entry.rankC > entry2.rankC ? 1 : 0;
            }
        });
        Collections.sort(this.entriesByG, new Comparator<RankEntry>() {
            @Override
            public int compare(RankEntry entry, RankEntry entry2) {
                return entry.rankG < entry2.rankG ? -1 : entry.rankG > entry2.rankG ? 1 : 0;
            }
        });
    }
}
