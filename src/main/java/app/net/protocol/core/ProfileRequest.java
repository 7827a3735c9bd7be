/*
 * Sends protocol 5052 with the long id from setProfileId. On a state code of 1, reads level,
 * nickname, guild and score in that order, each overwriting its field. Other state codes leave the
 * previous values in place.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ProfileRequest extends BaseProtocol {
    public long profileId;
    public String guild;
    public int score;
    public int level;
    public String nickname;

    public void setProfileId(long value) {
        this.profileId = value;
    }

    public ProfileRequest() {
        this.protID = 5052;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        if (this.stateCode == 1) {
            this.level = data.readInt();
            this.nickname = data.readString();
            this.guild = data.readString();
            this.score = data.readInt();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeLong(this.profileId);
        return req;
    }
}
