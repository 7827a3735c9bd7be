/*
 * On stateCode 1 reads a double ratio and a counted list of RewardEntry records, each parsed by
 * readTimed. items is rebuilt on every successful parse and stays null until the first one.
 */
package app.net.protocol.army;

import app.net.protocol.misc.RewardEntry;
import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;

// 3008
public class ArmyStateProtocol extends BaseProtocol {

    public ArrayList<RewardEntry> items;
    public double ratio;
    public int count;

    public ArmyStateProtocol() {
        protID = 3008;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
        if (stateCode == 1) {
            ratio = pData.readDouble();
            count = pData.readInt();
            items = new ArrayList();
            for (int i = 0; i < count; i++) {
                RewardEntry reward = new RewardEntry();
                reward.readTimed(pData);
                items.add(reward);
            }
        }
    }
}
