/*
 * Requests protocol 15002 for one map object by objectType and objectId and, when stateCode is 1,
 * builds a Component subclass holding the detail. The reply's leading int is a MapObjectType
 * ordinal that selects the parser for the remaining bytes. The request's own objectType and
 * objectId are then handed to the result through setCell.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.util.Logger;
import app.net.request.BaseProtocol;

public class ObjectDetailProtocol extends BaseProtocol {

    public int objectType;
    public int objectId;

    public Component detail;

    public ObjectDetailProtocol() {
        this.protID = 15002;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        if (stateCode == 1) {
            int objType = data.readInt();
            // An int outside 0 to 10 throws ArrayIndexOutOfBoundsException.
            MapObjectType otype = MapObjectType.values()[objType];
            Logger.debug("Prot15002", "type = " + otype.toString());
            // detail is not reset before this switch, so a type without a case leaves it as it
            // was, which is null on a fresh instance.
            switch (otype) {
                case SPACE:
                    detail = new SpaceDetail(data);
                    break;
                case FIELDD:
                    detail = new FieldDetail(data);
                    break;
                case PLAYER:
                    detail = new PlayerDetail(data);
                    break;
                case CAPITIAL:
                    detail = new NamedComponent(data);
                    break;
                case CREEP:
                case SPCREEP:
                case TSPCREEP:
                    detail = new Building(data, otype);
                    break;
                case STRONGHOLD:
                    detail = new StrongholdDetail(data);
                    break;
            }
            if (detail != null) {
                detail.setCell(objectType, objectId);
                Logger.debug("Prot15002", "command = " + detail.level);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer data = super.getCommand();

        data.writeInt(objectType);
        data.writeInt(objectId);

        return data;
    }

    // 外部调用接口
    public void setArgs(int t, int target) {
        this.objectType = t;
        this.objectId = target;
    }
}
