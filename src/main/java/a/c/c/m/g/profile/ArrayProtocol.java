/*
 * Request 15012 sends an int count followed by each id from ids. A reply with state code 1 yields
 * one string in text.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ArrayProtocol extends BaseProtocol {
	public int[] ids;
	public String text;

	public ArrayProtocol() {
		this.protID = 15012;
	}

	@Override
	public void doProtocol(PacketBuffer data) {
		if (this.stateCode != 1) {
			return;
		}
		this.text=data.readString();
	}
	
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command = super.getCommand();
		// ids must be set before this call; for example {4, 9} writes 2, 4, 9.
		command.writeInt(ids.length);
		for(int i=0; i<ids.length; i++){
			command.writeInt(ids[i]);
		}
		return command;
	}
}
