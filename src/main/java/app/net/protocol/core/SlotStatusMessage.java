/*
 * Handles protocol 5008 for three slots keyed by byte 0, 1 and 2, each backed by a SlotState.
 * setSelectedSlot picks which slot's request body getCommand sends. doProtocol routes a reply to
 * the slot named by the reply's first byte.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.HashMap;

public class SlotStatusMessage extends BaseProtocol {
    public HashMap<Byte, SlotState> slots;
    public String message;
    public int currentSlot;
    public int selectedSlot;
    public int activeSlot;
    public SlotStatusMessage() {
        this.slots = new HashMap<>(3);
        this.selectedSlot = 0;
        this.protID = 5008;
        this.activeSlot = -1;
        this.message = "";
        // One slot state for each slot index 0..2
        for (byte i = 0; i < 3; i = (byte) (i + 1)) {
            this.slots.put(i, new SlotState(1));
        }
    }

    public void reset() {
        this.activeSlot = -1;
        this.message = "";
        this.currentSlot = -1;
    }

    public void setSlotValue(byte slot, int value) {
        this.slots.get(slot).setSlotSize(value);
    }

    public void select(int value, int value2) {
        this.activeSlot = value;
        this.currentSlot = value2;
        this.message = "";
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        // The selection resets to slot 0 on every reply, whatever the state code, so the next
        // request targets slot 0 unless setSelectedSlot is called again.
        this.selectedSlot = 0;
        if (this.stateCode == 1) {
            byte code = data.readByte();
            SlotState slot = this.slots.get(code);
            slot.read(data);
            slot.y = code;
        }
    }

    @Override
    public PacketBuffer getCommand() {
        // The selected int is cast to a byte so it matches the Byte map keys.
        return this.slots.get((byte) this.selectedSlot).createRequest(this.protID, (byte) this.selectedSlot);
    }

    public void setSelectedSlot(int slot) {
        this.selectedSlot = slot;
    }
}
