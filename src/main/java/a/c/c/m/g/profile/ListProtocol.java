/*
 * Request 15013 sends a single int 0. The reply holds an int count, that many Vector3 values, then
 * total and rank.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;
import java.util.List;

public class ListProtocol extends BaseProtocol {
	/** 数量 */
	public int size;
	public List<Vector3> infos;

	public int total;
	public int rank;

	public ListProtocol() {
		this.protID = 15013;
	}

	@Override
	public void doProtocol(PacketBuffer data) {
		if (this.stateCode != 1) {
			return;
		}
		this.size = data.readInt();
		this.infos = new ArrayList<Vector3>();
		for(int i=0; i<this.size; i++){
			Vector3 vec=new Vector3(data);
			this.infos.add(vec);
		}
		// total and rank follow the list, so every Vector3 must be read first to reach them.
		this.total=data.readInt();
		this.rank=data.readInt();
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command = super.getCommand();
		command.writeInt(0);
		return command;
	}
}
