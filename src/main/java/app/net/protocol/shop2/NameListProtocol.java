/*
 * Protocol 9006 reads a header, an int count and that many names, and adds no request fields of
 * its own.
 */
package app.net.protocol.shop2;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class NameListProtocol extends BaseProtocol {
	public String header;
	/**数量*/
	public int count;
	/**名单*/
	public ArrayList<String> names;
	/**最后一个名称*/
	public String lastName;
	
	public NameListProtocol() {
		this.protID = 9006;
	}

	@Override
	public void doProtocol(PacketBuffer data) {
		if (this.stateCode != 1) {
			return;
		}
		this.header = data.readString();
		this.count = data.readInt();
		this.names=new ArrayList<>();
		for (int i = 0; i < count; i++) {
			// lastName ends as the final name read; with a count of 0 it keeps its earlier value.
			this.lastName=data.readString();
			this.names.add(lastName);
		}
	}
}
