/*
 * Parses a player's detail after the base Component part. A first byte of 1 sets isSelf, stores
 * the text "100" in playerNameP and stops reading, leaving every other field at its default.
 * Otherwise the full record follows. Alliance id and name appear only when hasAlliance is set,
 * noteU only when flagT is set, and valueX only when typeW is 1.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;

public class PlayerDetail extends Component {

    public boolean isSelf;
    public String playerGuild;
    public long playerId;
    public String playerTitleP;
    public long playerStart;
    public long playerEnd;
    public String playerNameP;
    public int playerLevelP;
    public boolean hasAlliance;
    public int allianceId;
    public String allianceName;
    public boolean flagQ;
    public boolean flagR;
    public boolean flagS;
    public boolean flagT;
    public String noteU;
    public byte typeV;
    public byte typeW;
    public int valueX;
    public long valueY;

    public PlayerDetail(PacketBuffer data) {
        super(data);

        this.owner = MapObjectType.PLAYER;

        // Any byte other than 1 counts as false, and the full record is read.
        isSelf = data.readByte() == 1;
        if (isSelf) {
            this.playerNameP = "100";
            return;
        }
        playerGuild = data.readString();
        playerId = data.readLong();
        playerTitleP = data.readString();
        playerStart = data.readLong();
        playerEnd = data.readLong();
        playerNameP = data.readString();
        playerLevelP = data.readInt();
        hasAlliance = data.readByte() == 1;
        if (hasAlliance) {
            allianceId = data.readInt();
            allianceName = data.readString();
        }
        flagQ = data.readByte() == 1;
        flagR = data.readByte() == 1;
        flagS = data.readByte() == 1;
        flagT = data.readByte() == 1;
        if (flagT) {
            noteU = data.readString();
        }
        typeV = data.readByte();
        // The inherited level is filled only on the full path, between typeV and typeW.
        this.level = data.readInt();
        typeW = data.readByte();
        if (typeW == 1) {
            valueX = data.readInt();
        }
        valueY = data.readLong();
    }
}
