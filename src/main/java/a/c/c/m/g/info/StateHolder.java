/*
 * Sends a slot and value pair as protocol 7007. On stateCode 1 it replaces detail with a
 * RecordInfo read from the reply, and lock serialises that swap with getDetail.
 */
package a.c.c.m.g.info;

import a.c.c.m.g.query.RecordInfo;
import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class StateHolder extends BaseProtocol{
	public final Object lock = new Object();
	
	public RecordInfo detail;
	
	public RecordInfo getDetail()
	{
		synchronized(lock)
		{
			// Lazy creation means callers never get null, only an empty RecordInfo before the
			// first reply.
			if (detail == null) {
				detail = new RecordInfo();
			}
			return detail;
		}
	}
	
	public int slot;
	public int value;
	
	public StateHolder() {
		protID = 7007;
	}

	@Override
	public void doProtocol(PacketBuffer pEntry) {
		synchronized(lock)
		{
			switch(stateCode)
			{
			case 1:
				detail = new RecordInfo();
				detail.readRecord(pEntry);
				break;
			}
		}
	}
	
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command = super.getCommand();
		
		command.writeInt(slot);
		command.writeInt(value);
		
		return command;
	}
	
	public void setArgs(int slot, int value)
	{
		this.slot = slot;
		this.value = value;
	}
}
