/*
 * Holds one pair of strings; RoomStateProtocol fills it by reading value before key.
 */
package a.c.c.m.g.model;

public class KeyValue {
    public String key;
    public String value;
}
