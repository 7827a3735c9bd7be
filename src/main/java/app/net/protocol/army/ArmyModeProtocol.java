/*
 * Sends mode (1 by default, changed by setArgs) followed by a fixed int 24. On stateCode 1 it
 * reads a city id, x and y, a level and a counted list of TimeWindow records into items.
 */
package app.net.protocol.army;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;

// 3010
public class ArmyModeProtocol extends BaseProtocol {

    public int mode = 1;
    public int count;
    public int x;
    public int level;
    public ArrayList<TimeWindow> items;
    public int y;
    public int cityId;

    public ArmyModeProtocol() {
        protID = 3010;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
        if (stateCode == 1) {
            cityId = pData.readInt();
            x = pData.readInt();
            y = pData.readInt();
            level = pData.readInt();
            count = pData.readInt();
            // items is replaced by a new list, sized to count, on each successful parse; each
            // TimeWindow consumes its own bytes through readFrom.
            items = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                TimeWindow tw = new TimeWindow();
                tw.readFrom(pData);
                items.add(tw);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(mode);
        // This fixed value is written after mode whatever setArgs was given.
        command.writeInt(24);
        return command;
    }

    public void setArgs(int pMode) {
        mode = pMode;
    }
}
