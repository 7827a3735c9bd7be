package a.c.c.m.g.info;

/**
 * One record of SortedRecordList (7004) and SortedRecordSet (7010), sorted by score; fields in
 * wire order, configValue looked up from protocol 6.
 */
public class SortedRecord {
    public byte flags;
    public byte kind;
    public int id;
    public int level;
    public byte extraFlag;
    public long extraValue;
    public String title;
    public String subtitle;
    public int count;
    public byte mode;
    public int minCount;
    public int configId;
    public int configValue;
    public int ratio;
    public int extraCount;
    public int score;
    public int total;
    public String note;
    public byte group;
    public int minValue;
    public int maxValue;
}
