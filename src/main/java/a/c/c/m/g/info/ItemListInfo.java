/*
 * Requests protocol 7003 with a label string set by setArgs. On stateCode 1 it decodes the reply
 * into a fresh list of RewardItem entries, each read as id, name, title and count.
 */
package a.c.c.m.g.info;

import app.net.request.BaseProtocol;
import app.ui.trade.RewardItem;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;

public class ItemListInfo extends BaseProtocol{
    public String label;
    public int count;
    public ArrayList<RewardItem> items;
	
	public ItemListInfo() {
		protID = 7003;
	}

	@Override
	public void doProtocol(PacketBuffer pEntry) {
		switch(stateCode)
		{
		case 1:
			count = pEntry.readInt();
			// A new list replaces the old one on each reply, so items stays null until the first
			// reply arrives. Every item starts unselected.
			items = new ArrayList<RewardItem>();
			for (int i = 0; i < count; i++) {
			    RewardItem ri = new RewardItem();
			    ri.selected = false;
			    ri.itemId = pEntry.readInt();
			    ri.name = pEntry.readString();
			    ri.title = pEntry.readString();
			    ri.count = pEntry.readInt();
			    items.add(ri);
			}
			break;
		}
	}
	
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command = super.getCommand();
		command.writeString(label);
		return command;
	}
	
    public void setArgs(String label)
    {
        this.label = label;
    }
}
