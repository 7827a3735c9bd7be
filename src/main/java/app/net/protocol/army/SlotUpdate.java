package app.net.protocol.army;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.net.protocol.misc.RewardEntry;
import java.util.List;

/**
 * Slot update protocol (ID 3014). Sends a slot type, slot index and a
 * list of reward entries.
 */
public class SlotUpdate extends BaseProtocol {

    public byte kind;
    public int slotIndex;
    public int size;
    public List<RewardEntry> entries;

    public final Object lock = new Object();

    public SlotUpdate() {
        protID = 3014;
    }

    /**
     * Removes entries with a non-positive value from the given list and
     * configures the packet for transmission. All mutation is
     * synchronised on an internal lock.
     *
     * @param kind      slot type discriminator
     * @param slotIndex target slot index
     * @param entries   reward entries to apply (may be empty)
     */
    public void configure(byte kind, int slotIndex, List<RewardEntry> entries) {
        // The lock keeps getCommand from seeing the list while it is being filtered.
        synchronized (lock) {
            this.kind = kind;
            this.slotIndex = slotIndex;
            // This keeps the caller's list itself, so the filtering below removes entries from the
            // caller's list too.
            this.entries = entries;

            // Drop entries whose value is not positive
            for (int i = 0; this.entries != null && i < this.entries.size(); i++) {
                if (entries.get(i).value <= 0) {
                    entries.remove(i);
                    // Stepping back re-checks the entry that shifted into the removed slot.
                    i--;
                }
            }

            // A null list is sent with a size of zero, so getCommand never touches it.
            if (entries != null) {
                size = entries.size();
            } else {
                size = 0;
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        // This runs under the same lock as configure, so size and entries always match.
        synchronized (lock) {
            PacketBuffer cmd = super.getCommand();
            cmd.writeByte(kind);
            cmd.writeInt(slotIndex);
            cmd.writeInt(size);
            // Exactly size entries are written, each as a type followed by a value.
            for (int i = 0; i < size; i++) {
                RewardEntry entry = entries.get(i);
                cmd.writeInt(entry.type);
                cmd.writeInt(entry.value);
            }
            return cmd;
        }
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
    }

}
