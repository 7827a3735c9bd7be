/*
 * Holds a slot id and its state byte as read by SlotListProtocol.
 */
package a.c.c.m.g.world;

public class SlotInfo {
	public int slotId;
	public byte state;
}
