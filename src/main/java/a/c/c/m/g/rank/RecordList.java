/*
 * Decodes protocol 23002 replies into a list of RecordEntry rows, each read as count, index, name,
 * ratio and time.
 */
package a.c.c.m.g.rank;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

import java.util.ArrayList;
import java.util.List;

public class RecordList extends BaseProtocol{
    public final Object lock = new Object();
    
    public int count;
    public List<RecordEntry> records;
    
    public List<RecordEntry> pending;

	public RecordList() {
		protID = 23002;
	}

    public int getCount()
    {
        return count;
    }
    
    public List<RecordEntry> getRecords()
    {
        synchronized (lock) {
            return records;
        }
    }
	
    @Override
    public void doProtocol(PacketBuffer pEntry) {
		switch(stateCode)
		{
		case 1:
		{
		    count = pEntry.readInt();
			// The list is built outside the lock and only its reference is swapped in under lock.
			// getRecords therefore returns either the previous list or a fully built one, never a
			// half-filled one. count is written without the lock.
			pending = new ArrayList<RecordEntry>();
			for (int i = 0; i < count; i++) {
			    RecordEntry re = new RecordEntry();
			    re.count = pEntry.readInt();
			    re.index = pEntry.readInt();
			    re.name = pEntry.readString();
			    re.ratio = pEntry.readDouble();
			    re.time = pEntry.readLong();
				pending.add(re);
			}
			
			synchronized (lock) {
			    records = pending;
	        }
            break;
        }
		}
    }
}
