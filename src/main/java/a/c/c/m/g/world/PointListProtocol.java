/*
 * Each reply to protocol 26007 appends one PointInfo to points, with no stateCode check. The list
 * only grows.
 */
package a.c.c.m.g.world;

import java.util.ArrayList;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class PointListProtocol extends BaseProtocol {
    public ArrayList<PointInfo> points;
    
    public PointListProtocol() {
        protID = 26007;
        points = new ArrayList<>();
    }

    @Override
    public void doProtocol(PacketBuffer recvPak) {
        PointInfo point = new PointInfo(recvPak);
        points.add(point);
    }
}
