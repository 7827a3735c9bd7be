/*
 * Parses a stronghold map entity after the BaseEntity part and fixes its phase once at
 * construction from openTime, closeTime and ServerClock. It reads the same leading fields as
 * StrongholdDetail, but with no start time, inherited level or flag. Owner and strongholdLevel are
 * present only when strongholdKind is above 0.
 */
package a.c.c.m.g.profile;

import app.ui.main.ServerClock;
import app.io.packet.PacketBuffer;

public class StrongholdObject extends BaseEntity {

    public String strongholdName;
    public int strongholdKind;
    public String strongholdOwner;
    public int strongholdLevel;
    public long openTime;
    public long closeTime;
    public int strongholdState;

    // 0:等待打开 1:等待占领 2:占领中 3:占领结束
    public byte phase;
    public long remainingToOpen;
    public long remainingToClose;

    public StrongholdObject(PacketBuffer data) {
        super(data);

        this.owner = MapObjectType.STRONGHOLD;
        this.strongholdName = data.readString();
        this.strongholdKind = data.readInt();
        if (this.strongholdKind > 0) {
            this.strongholdOwner = data.readString();
            this.strongholdLevel = data.readInt();
        }
        this.openTime = data.readLong();
        this.closeTime = data.readLong();
        this.strongholdState = data.readInt();

        // Same rule as StrongholdDetail: closeTime 0 gives phase 1 once the clock reaches openTime
        // and 0 before that. Otherwise the phase is 2 before closeTime and 3 after it.
        if (this.closeTime == 0) {
            if (ServerClock.currentTime() >= openTime) {
                this.phase = 1;
            } else {
                this.phase = 0;
                this.remainingToOpen = openTime - ServerClock.currentTime();
            }
        } else {
            if (ServerClock.currentTime() < closeTime) {
                this.phase = 2;
                this.remainingToClose = closeTime - ServerClock.currentTime();
            } else {
                this.phase = 3;
            }
        }
    }
}
