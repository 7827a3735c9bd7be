/*
 * On stateCode 1 reads a one-byte count and then that many records into entries, which is rebuilt
 * on each successful parse. Each record is a long, a kind byte, a label string and a second long.
 */
package app.net.protocol.extra2;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;

// 13002
public class ByteListProtocol extends BaseProtocol {

    public byte count;
    public ArrayList<LongPairEntry> entries;

    public ByteListProtocol() {
        protID = 13002;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
        if (stateCode == 1) {
            count = pData.readByte();
            entries = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                LongPairEntry entry = new LongPairEntry();
                // The wire order is first, kind, label, second, which differs from the field order
                // in LongPairEntry.
                entry.first = pData.readLong();
                entry.kind = pData.readByte();
                entry.label = pData.readString();
                entry.second = pData.readLong();
                entries.add(entry);
            }
        }
    }
}
