/*
 * Exchanges profile data under protocol 20009: setChange stores a change type and time that
 * getCommand writes, and doProtocol parses the reply into a new Profile. Two locks split the work.
 * writeLock pairs setChange with getCommand so a request never mixes old and new values.
 * profileLock pairs doProtocol with getProfile so a reader waits until a Profile is fully filled.
 */
package app.net.protocol.game2;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import app.util.Logger;

import java.util.ArrayList;

public class ProfileProtocol extends BaseProtocol
{
    public byte changeType;
    public long changeTime;
    public Profile profile;
    public final Object profileLock;
    public final Object writeLock;
    
    public ProfileProtocol() {
        this.profileLock = new Object();
        this.writeLock = new Object();
        this.protID = 20009;
    }
    
    public Profile getProfile() {
        synchronized (this.profileLock) {
            return this.profile;
        }
    }
    
    public void setChange(final byte changeType, final long changeTime) {
        synchronized (this.writeLock) {
            this.changeType = changeType;
            this.changeTime = changeTime;
        }
    }
    
    @Override
    public void doProtocol(final PacketBuffer receivedPack) {
        synchronized (this.profileLock) {
            Logger.log("Prot", "doProtocol -------------------------------- " + this.protID);
            if (this.stateCode == 1) {
                // A new Profile is built on every successful reply, so a Profile already returned
                // by getProfile is not modified afterwards.
                this.profile = new Profile();
                this.profile.nickname = receivedPack.readString();
                this.profile.avatarUrl = receivedPack.readString();
                this.profile.category = receivedPack.readByte();
                // Category picks the body: 0 reads five ints into a RankRecord, 1 reads a string
                // and an int into a Tag, and 2, 6, 7 and 8 read a counted ItemRef list. Any other
                // category reads no body.
                switch (this.profile.category) {
                    case 0: {
                        this.profile.basicInfo = new RankRecord();
                        this.profile.basicInfo.rank = receivedPack.readInt();
                        this.profile.basicInfo.score = receivedPack.readInt();
                        this.profile.basicInfo.streak = receivedPack.readInt();
                        this.profile.basicInfo.wins = receivedPack.readInt();
                        this.profile.basicInfo.losses = receivedPack.readInt();
                        break;
                    }
                    case 1: {
                        this.profile.extraInfo = new Tag();
                        this.profile.extraInfo.text = receivedPack.readString();
                        this.profile.extraInfo.id = receivedPack.readInt();
                        break;
                    }
                    case 2:
                    case 6:
                    case 7:
                    case 8: {
                        this.profile.rank = receivedPack.readInt();
                        this.profile.items = new ArrayList<ItemRef>();
                        // rank doubles as the element count here; rank 3 reads three name/level
                        // pairs.
                        for (int n = 0; n < this.profile.rank; ++n) {
                            final ItemRef element = new ItemRef();
                            element.name = receivedPack.readString();
                            element.level = receivedPack.readInt();
                            this.profile.items.add(element);
                        }
                        break;
                    }
                }
                // total follows the body for every category, so it is the last field in all
                // layouts.
                this.profile.total = receivedPack.readInt();
            }
        }
    }
    
    @Override
    public PacketBuffer getCommand() {
        synchronized (this.writeLock) {
            final PacketBuffer pack = super.getCommand();
            pack.writeByte(this.changeType);
            pack.writeLong(this.changeTime);
            return pack;
        }
    }
}
