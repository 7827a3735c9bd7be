/*
 * Protocol 1005 parses a progress snapshot on stateCode 1 and copies its state and timestamp into
 * ActivityCache. It registers itself as the base class's update callback. It then passes each
 * result on to every listener added through its overridden setProtUpdateCallBack, so several
 * listeners can watch one instance.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import java.util.ArrayList;

public class ProgressInfo extends BaseProtocol implements ProtocolListener {

    public int level;
    public int score;
    public long timestamp;
    public int rankNumber;
    public int total;
    public int flag;
    public long sum;
    public int state;
    public String name;
    public int max;
    public int min;
    public int cost;
    public int step;
    public int count;

    public final ArrayList<ProtocolListener> callbacks;

    {
        protID = 1005;
        callbacks = new ArrayList<>();
        // Calling through super bypasses the override, making this object the base listener.
        // Through the override it would only be added to callbacks and never registered as the
        // base listener.
        super.setProtUpdateCallBack(this);
    }

    public void addScore(int t) {
        // This adds to the local value only; the next stateCode 1 reply overwrites score.
        score += t;
    }


    public ProgressInfo() {
    }

    @Override
    public void setProtUpdateCallBack(ProtocolListener listener) {
        callbacks.add(listener);
    }

    @Override
    public void onResult(BaseProtocol pro) {
        for (ProtocolListener l : callbacks) {
            l.onResult(pro);
        }
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if (stateCode == 1) {
            level = in.readInt();
            score = in.readInt();
            timestamp = in.readLong();
            rankNumber = in.readInt();
            total = in.readInt();
            count = in.readInt();
            state = in.readInt();
            // sessionActive is true only when state is 1.
            ActivityCache.sessionActive = (state == 1);
            ActivityCache.sessionTime = timestamp;
            name = in.readString();
            cost = in.readInt();
            max = in.readInt();
            min = in.readInt();
            step = in.readInt();
            flag = in.readInt();
            sum = in.readLong();
        }
    }
}
