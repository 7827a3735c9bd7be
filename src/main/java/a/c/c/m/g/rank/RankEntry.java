package a.c.c.m.g.rank;

/**
 * One row of a RoundInfo (23001) reply, sorted by sortKey.
 */
public class RankEntry {
    public int sortKey;
    public int typeCode;
    public String nameA;
    public String nameB;
    public String nameC;
    public int indexA;
    public int indexB;
    public String nameD;
    public String nameE;
}
