/*
 * One player row read in order: rank, score, name, guild, level and power.
 */
package app.net.protocol.game2;

import app.io.packet.PacketBuffer;

public class PlayerEntry {
	public int rank;
	public int score;
	public String name;
	public String guild;
	public int level;
	public int power;

	public PlayerEntry(PacketBuffer data) {
		this.rank = data.readInt();
		this.score = data.readInt();
		this.name = data.readString();
		this.guild = data.readString();
		this.level = data.readInt();
		this.power = data.readInt();
	}
}
