/*
 * Holds one ranking row, and the constructor consumes exactly four fields in order: id, nickname,
 * guild and score.
 */
package protocol.game;

import app.io.packet.PacketBuffer;

public class PlayerInfo {
    public String guild;
    public int playerId;
    public int score;
    public String nickname;

    public PlayerInfo(final PacketBuffer packetBuffer) {
        this.playerId = packetBuffer.readInt();
        this.nickname = packetBuffer.readString();
        this.guild = packetBuffer.readString();
        this.score = packetBuffer.readInt();
    }
}
