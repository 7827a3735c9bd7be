/*
 * Requests an entry list of a given type and parses the reply into one list ordered by entry
 * status. getCommand appends the type after what BaseProtocol.getCommand writes. On state code 1,
 * doProtocol builds each ListEntry from the buffer and regroups them: normal valid entries first,
 * then valid special ones, then invalid ones, each group keeping arrival order.
 */
package app.net.protocol;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;
import java.util.List;

public class EntryListResponse extends BaseProtocol {
    public int type;
    public byte count;
    public ArrayList<ListEntry> entries;

    public EntryListResponse() {
        protID = 17009;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        if (stateCode == 1) {
            // The count is a signed byte, so there are at most 127 entries, and a negative value
            // reads none.
            count = buf.readByte();
            entries = new ArrayList<ListEntry>();

            List<ListEntry> invalidEntries = new ArrayList<>();
            List<ListEntry> highLevelEntries = new ArrayList<>();

            // order: valid entries first, then special ones, then invalid ones
            for (int i = 0; i < count; ++i) {
                ListEntry ent = new ListEntry(buf);

                // Validity is checked before specialness, so an entry that is both goes to the
                // invalid group. For example, arrivals A valid, B special, C invalid, D valid
                // yield A, D, B, C.
                if(ent.isValid) {
                    if(ent.isSpecial) {
                        highLevelEntries.add(ent);
                    } else {
                        entries.add(ent);
                    }
                } else {
                    invalidEntries.add(ent);
                }
            }

            for (int i = 0; i < highLevelEntries.size(); ++i) {
                ListEntry ent = highLevelEntries.get(i);
                entries.add(ent);
            }

            for (int i = 0; i < invalidEntries.size(); ++i) {
                ListEntry ent = invalidEntries.get(i);
                entries.add(ent);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        // The type is written after the base command data, so set it with setType before sending.
        buf.writeInt(type);
        return buf;
    }
}
