package app.game.client.ui.player;

/**
 * Position, flag and name that PlayerInfo (7001) copies into its request; the name is sent only
 * when flag is 1.
 */
public class PlayerSnapshot {
	public int posX;
	public int posY;
	public int posZ;
	public byte flag;
	public String name;

	public PlayerSnapshot(int posX, int posY, int posZ, byte flag, String name) {
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
		this.flag = flag;
		this.name = name;
	}
}
