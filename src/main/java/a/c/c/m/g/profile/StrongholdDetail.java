/*
 * Parses a stronghold detail after the base Component part and derives phase from openTime,
 * closeTime and ServerClock.currentTime(). Owner, strongholdLevel and start time are present only
 * when strongholdKind is above 0. The phase and remaining times are computed once, here, and do
 * not update afterwards.
 */
package a.c.c.m.g.profile;

import app.ui.main.ServerClock;
import app.io.packet.PacketBuffer;

public class StrongholdDetail extends Component {

    public String strongholdName;
    public int strongholdKind;
    public String strongholdOwner;
    public int strongholdLevel;
    public long strongholdStart;
    public long openTime;
    public long closeTime;
    public int strongholdState;

    public int strongholdFlag;

    // 0:等待打开 1:等待占领 2:占领中 3:占领结束
    public byte phase;
    public long remainingToOpen;
    public long remainingToClose;

    public StrongholdDetail(PacketBuffer data) {
        super(data);

        this.owner = MapObjectType.STRONGHOLD;
        this.strongholdName = data.readString();
        this.strongholdKind = data.readInt();
        if (this.strongholdKind > 0) {
            this.strongholdOwner = data.readString();
            this.strongholdLevel = data.readInt();
            this.strongholdStart = data.readLong();
        }
        this.openTime = data.readLong();
        this.closeTime = data.readLong();
        this.strongholdState = data.readInt();
        this.level = data.readInt();
        this.strongholdFlag = data.readInt();

        // With closeTime 0, only openTime decides: phase 1 once the clock has reached it,
        // otherwise phase 0 with the time left. Example: clock 1000 and openTime 1500 give phase 0
        // and remainingToOpen 500.
        if (closeTime == 0) {
            if (ServerClock.currentTime() >= openTime) {
                this.phase = 1;
            } else {
                this.phase = 0;
                this.remainingToOpen = openTime - ServerClock.currentTime();
            }
        } else {
            // A nonzero closeTime gives phase 2 while the clock is before it, otherwise 3.
            // Example: clock 1800 and closeTime 2000 give remainingToClose 200.
            if (ServerClock.currentTime() < closeTime) {
                this.phase = 2;
                this.remainingToClose = closeTime - ServerClock.currentTime();
            } else {
                this.phase = 3;
            }
        }
    }
}
