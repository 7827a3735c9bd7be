/*
 * Request 20014 sends the timestamp. A reply with state code 1 replaces players with the entries
 * whose level is above 0.
 */
package app.net.protocol.game2;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;
import java.util.ArrayList;

public class PlayerListProtocol extends BaseProtocol {
	public long timestamp;
	public int size;
	public ArrayList<PlayerEntry> players = new ArrayList<PlayerEntry>();

	public PlayerListProtocol() {
		this.protID = 20014;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public void doProtocol(PacketBuffer data) {
		Logger.debug("Prot", "doProtocol -------------------------------- " + protID);
		if (this.stateCode != 1) {
			return;
		}
		players.clear();
		size = data.readInt();
		for(int i=0; i<size; i++){
			// Every entry is read to advance the buffer, but one with level 0 or below is dropped:
			// size 3 with levels 5, 0, 2 leaves 2 players.
			PlayerEntry model = new PlayerEntry(data);
			if(model.level>0){
				players.add(model);
			}
		}
	}
	
	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command = super.getCommand();
		command.writeLong(this.timestamp);
		return command;
	}
}
