/*
 * Plain holder that ItemInfo.readFull fills in wire order: id, label, then kind.
 */
package a.c.c.m.g.store;

/**
 * 带标签的条目
 */
public class LabeledEntry {
    public int id;
    public String label;
    public byte kind;
}
