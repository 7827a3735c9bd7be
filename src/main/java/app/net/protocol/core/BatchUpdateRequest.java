/*
 * Sends protocol 5058 carrying a map id, then a count and that many key and amount pairs copied
 * from a slot map. set must run before getCommand, because getCommand reads the keys and values
 * arrays that only set creates.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import a.c.c.m.g.query.ItemSlot;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BatchUpdateRequest extends BaseProtocol {
    public long mapId;
    public int[] keys;
    public int[] values;

    public BatchUpdateRequest() {
        this.protID = 5058;
    }

    public void set(long mapId, HashMap<Integer, ItemSlot> map) {
        this.mapId = mapId;
        int count = map.size();
        this.keys = new int[count];
        this.values = new int[count];
        // Keys and values share index i, so each pair stays aligned in whatever order the map
        // iterates; only each slot's amount is kept.
        Iterator<Map.Entry<Integer, ItemSlot>> it = map.entrySet().iterator();
        for (int i = 0; i < count; i++) {
            Map.Entry<Integer, ItemSlot> entry = it.next();
            keys[i] = entry.getKey();
            values[i] = entry.getValue().amount;
        }
    }

    @Override
    public void doProtocol(PacketBuffer data) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeLong(this.mapId);
        // After the base command the layout is a long map id, an int count, then count pairs of
        // int key and int amount.
        int length = keys.length;
        req.writeInt(length);
        for (int i = 0; i < length; i++) {
            req.writeInt(keys[i]);
            req.writeInt(values[i]);
        }
        return req;
    }
}
