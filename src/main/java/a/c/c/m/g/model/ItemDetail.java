package a.c.c.m.g.model;

/**
 * ItemQueryProtocol fills these fields in the order they are declared.
 */
public class ItemDetail extends Record {
    public String label;
    public String subtitle;
    public String detail;
    public int count;
    public byte tier;
    public String icon;
    public byte flag;
}
