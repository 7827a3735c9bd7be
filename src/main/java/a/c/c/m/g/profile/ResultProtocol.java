/*
 * Request 15015 sends the values stored by setResult: three ints, then four flag bytes. A reply
 * with state code 1 gives a row count and that many SortEntry records, kept sorted by sortKey.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ResultProtocol extends BaseProtocol {
	public int resultCode;
	public int score;
	public int rank;
	public byte winFlag;
	public byte drawFlag;
	public byte bonusFlag;
	public byte extraFlag;
	
	public int rows;
	public List<SortEntry> entries;

	public ResultProtocol() {
		this.protID = 15015;
		entries = new ArrayList<>();
	}
	
	public void setResult(int resultCode,int score,int rank,byte winFlag,byte drawFlag,byte bonusFlag,byte extraFlag) {
		this.resultCode = resultCode;
		this.score = score;
		this.rank=rank;
		this.winFlag = winFlag;
		this.drawFlag=drawFlag;
		this.bonusFlag=bonusFlag;
		this.extraFlag=extraFlag;
	}

	@Override
	public void doProtocol(PacketBuffer data) {
		if (this.stateCode != 1) {
			return;
		}
		// entries is cleared before any read, so a reply with 0 rows leaves it empty rather than
		// holding the previous list.
		entries.clear();
		this.rows = data.readInt();//行数
		if (rows == 0) {
			return;
		}
		for (int i = 0; i < rows; i++) {
			SortEntry entry=new SortEntry();
			entry.read(data);
			entries.add(entry);
		}
		// Orders ascending by sortKey, so keys 30, 10, 20 end up as 10, 20, 30. It compares with <
		// and > because a long difference would not fit the int return value.
		Comparator<SortEntry>cmp=new Comparator<SortEntry>() {

			@Override
			public int compare(SortEntry o1, SortEntry o2) {
				if (o1.sortKey>o2.sortKey) {
					return 1;
				} else if (o1.sortKey<o2.sortKey) {
					return -1;
				} else {
					return 0;
				}
			}
		};
		// Collections.sort is stable, so entries with equal keys keep their arrival order.
		Collections.sort(entries, cmp);
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer command = super.getCommand();
		command.writeInt(this.resultCode);
		command.writeInt(this.score);
		command.writeInt(this.rank);
		command.writeByte(this.winFlag);
		command.writeByte(this.drawFlag);
		command.writeByte(this.bonusFlag);
		command.writeByte(this.extraFlag);
		return command;
	}
}
