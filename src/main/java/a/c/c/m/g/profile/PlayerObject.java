/*
 * Parses a player map entity after the BaseEntity part. A leading byte of 1 sets isNpc, puts "100"
 * in playerName and returns without reading further, so every other field stays at its default.
 * Otherwise the reader takes level, alliance, title, name, rank and power. It then reads three
 * status flags, an optional badge, city, flag, icon and note.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;

public class PlayerObject extends BaseEntity {

    public boolean isNpc;
    public String playerName;
    public int playerLevel;
    public String playerAlliance;
    public String playerTitle;
    public int playerRank;
    public long playerPower;
    public boolean hasShield;
    public boolean hasGuard;
    public boolean isOnline;
    public boolean hasBadge;
    public int badgeId;
    public String badgeName;
    public int playerCity;
    public byte playerFlag;
    public String playerIcon;
    public String playerNote;

    public PlayerObject(PacketBuffer data) {
        super(data);

        this.owner = MapObjectType.PLAYER;

        isNpc = data.readByte() == 1;
        if (isNpc) {
            this.playerName = "100";
            return;
        }

        playerLevel = data.readInt();
        playerAlliance = data.readString();
        playerTitle = data.readString();
        playerName = data.readString();
        playerRank = data.readInt();
        playerPower = data.readLong();
        hasShield = data.readByte() == 1;
        hasGuard = data.readByte() == 1;
        isOnline = data.readByte() == 1;

        // Badge id and name are present only when this byte is exactly 1.
        hasBadge = data.readByte() == 1;
        if (hasBadge) {
            badgeId = data.readInt();
            badgeName = data.readString();
        }

        this.playerCity = data.readInt();
        this.playerFlag = data.readByte();

        playerIcon = data.readString();
        playerNote = data.readString();
    }
}
