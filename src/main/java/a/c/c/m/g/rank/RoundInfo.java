/*
 * Requests protocol 23001 for a target given either by id or by position. On stateCode 1 it reads
 * a round number and a list of RankEntry rows sorted by sortKey from lowest to highest. The whole
 * decode runs under lock, so getRecords waits for a decode in progress. Call setPosition or
 * setTargetId before getCommand; each sets targetType, which decides what is written.
 */
package a.c.c.m.g.rank;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoundInfo extends BaseProtocol{
    public final Object lock = new Object();
    public RecordComparator sorter;
    
    public int round;
    public List<RankEntry> records;
    
    public int targetType;
    public long targetId;
    public int posX;
    public int posY;
    public int count;
    public List<RankEntry> pending;

	public RoundInfo() {
		protID = 23001;
		
		sorter = new RecordComparator();
	}
	
	public int getRound()
	{
	    return round;
	}
	
	public int getCount()
	{
	    return count;
	}
	
	public List<RankEntry> getRecords()
	{
	    synchronized (lock) {
	        return records;
        }
	}

    @Override
    public void doProtocol(PacketBuffer pEntry) {
    	synchronized (lock) {
    		switch(stateCode)
    		{
    		case 1:
    		{
    		    round = pEntry.readInt();
    		    
    		    count = pEntry.readInt();
    			pending = new ArrayList<RankEntry>();
    			for (int i = 0; i < count; i++) {
    				RankEntry re = new RankEntry();
    				re.sortKey = pEntry.readInt();
    				re.typeCode = pEntry.readInt();
    				re.nameA = pEntry.readString();
    				re.nameB = pEntry.readString();
    				re.nameC = pEntry.readString();
    				re.indexA = pEntry.readInt();
    				re.indexB = pEntry.readInt();
    				re.nameD = pEntry.readString();
    				re.nameE = pEntry.readString();
    				pending.add(re);
    			}
    			
    			// Ascending order: sortKeys 3, 1, 2 become 1, 2, 3, and equal keys keep their
    			// arrival order.
    			Collections.sort(pending, sorter);
               
                records = pending;
                break;
            }
    		}
		}
    }

	public void setPosition(int level, int x, int y)
	{
	    targetType = level;
	    posX = x;
	    posY = y;
	}
	
	public void setTargetId(int level, long id)
	{
	    // Only level 1 is rejected. Values such as 2 are accepted but, not being 0, make
	    // getCommand send posX and posY instead of targetId.
	    if (level == 1) {
            throw new IllegalArgumentException("targetType can Not equal 1 in this method!");
        }
	    
	    targetType = level;
	    targetId = id;
	}
	
    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        
        // target type 0 is addressed by id, any other by position
        command.writeInt(targetType);
        // For example, setTargetId(0, 42) writes int 0 then long 42, while setPosition(1, 3, 4)
        // writes int 1 then ints 3 and 4.
        if (targetType == 0) {
            command.writeLong(targetId);
        } else {
            command.writeInt(posX);
            command.writeInt(posY);
        }

        return command;
    }
    
    public class RecordComparator implements Comparator<RankEntry>
    {
        @Override
        public int compare(RankEntry arg0, RankEntry arg1) {
            if (arg0.sortKey < arg1.sortKey) {
                return -1;
            } else if (arg0.sortKey > arg1.sortKey) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
