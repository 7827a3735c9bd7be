/*
 * Request 15010 sends a choice byte and, when optionIds is set, a count and each option id. The
 * reply overwrites choice and carries a message only when it is 1.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class ChoiceProtocol extends BaseProtocol {
	public ArrayList<Integer> optionIds;
	public byte choice;
	public String message;
	
	public ChoiceProtocol() {
		this.protID = 15010;
	}

	public void setChoice(byte choice,ArrayList<Integer>optionIds) {
		this.choice = choice;
		this.optionIds=optionIds;
	}

	@Override
	public void doProtocol(PacketBuffer data) {
		if (this.stateCode != 1) {
			return;
		}
		this.choice = data.readByte();
		if (this.choice==1) {
			this.message=data.readString();
		}
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command = super.getCommand();
		command.writeByte(this.choice);
		// With optionIds null no count is written, so the body after the base command is the
		// single choice byte.
		if (optionIds!=null) {
			command.writeInt(this.optionIds.size());//个数
			for (Integer integer : optionIds) {
				command.writeInt(integer);
			}
		}
		return command;
	}
}
