/*
 * Holds one room entry parsed by RoomStateProtocol; members holds count key-value pairs, in the
 * order they were read.
 */
package a.c.c.m.g.model;

import java.util.ArrayList;

public class RoomInfo extends Record {
    public long uid;
    public String nickname;
    public int level;
    public int count;
    public ArrayList<KeyValue> members;
    public long expire;
    public byte state;
    public byte kind;
}
