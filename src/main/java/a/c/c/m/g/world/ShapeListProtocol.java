/*
 * Each reply to protocol 26008 appends one ShapeInfo to shapes without checking stateCode. The
 * list is never cleared here.
 */
package a.c.c.m.g.world;

import java.util.ArrayList;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class ShapeListProtocol extends BaseProtocol {
    public ArrayList<ShapeInfo> shapes;
    
    public ShapeListProtocol() {
        protID = 26008;
        shapes = new ArrayList<>();
    }

    @Override
    public void doProtocol(PacketBuffer recvPak) {
        ShapeInfo shape = new ShapeInfo(recvPak);
        shapes.add(shape);
    }
}
