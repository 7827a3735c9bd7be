/*
 * One ranking row, read as id, rank, name, alliance, score, power. score is the key that
 * FieldRankProtocol sorts on.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;

public class RankEntry {

	public int id;
    public int rank;
    public String name;
    public String alliance;
	public int score;
    public int power;
	
	public void read(PacketBuffer pb) {
		this.id = pb.readInt();
        this.rank = pb.readInt();
        this.name = pb.readString();
        this.alliance = pb.readString();
		this.score = pb.readInt();
        this.power = pb.readInt();
	}
	
}
