package app.net.protocol.info;

import java.util.ArrayList;

/**
 * One entry of RankListPacket (20): id, name, its five ranks (-1 when unranked) and the records
 * that point at it.
 */
public class RankEntry {
    public int id;
    public String name;
    public int rankC;
    public int rankD;
    public int rankE;
    public int rankF;
    public int rankG;
    public ArrayList<RecordEntry> records;
}
