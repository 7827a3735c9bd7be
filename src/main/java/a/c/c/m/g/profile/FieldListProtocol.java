/*
 * Requests protocol 15001 for a list of field ids and, when stateCode is 1, decodes the reply into
 * an array of map entities. Each entry starts with an int that is used as a MapObjectType ordinal
 * and selects which entity class reads the bytes that follow. The finished array, which may hold
 * nulls, is added to ProtocolDispatcher.pendingObjects.
 */
package a.c.c.m.g.profile;

import app.game.client.logic.dispatch.ProtocolDispatcher;
import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.Vector;

public class FieldListProtocol extends BaseProtocol {

    public Vector<Integer> fieldIds;

    public FieldListProtocol() {
        this.protID = 15001;
    }

    public void setFieldIds(Vector<Integer> fieldIds) {
        this.fieldIds = fieldIds;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        if (stateCode == 1) {
            int count = data.readInt();
            BaseEntity[] entities = new BaseEntity[count];

            for (int i = 0; i < count; i++) {
                BaseEntity e = null;

                int oType = data.readInt();
                // This is an ordinal lookup: 5 gives FIELDD and 10 gives STRONGHOLD. Any value
                // outside 0 to 10 throws ArrayIndexOutOfBoundsException.
                MapObjectType otype = MapObjectType.values()[oType];
                switch (otype) {
                    case SPACE:
                        e = new SpaceObject(data);
                        break;
                    case PLAYER:
                        e = new PlayerObject(data);
                        break;
                    case FIELDD:
                        e = new FieldTileInfo(data);
                        break;
                    // NPC_D, and CHAONENGYUAN_D and NULL_TYPE, which have no case, leave e null
                    // and read nothing for that slot.
                    case NPC_D:
                        break;
                    case CREEP:
                    case SPCREEP:
                    case TSPCREEP:
                        e = new Unit(data, otype);
                        break;
                    case CAPITIAL:
                        e = new NamedEntity(data);
                        break;
                    case STRONGHOLD:
                        e = new StrongholdObject(data);
                        break;
                }

                entities[i] = e;
            }
            ProtocolDispatcher.pendingObjects.add(entities);
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pb = super.getCommand();

        // fieldIds must be set through setFieldIds first. An empty list sends only the count 0.
        int count = fieldIds.size();
        pb.writeInt(count);
        if (count > 0) {

            for (Integer i : fieldIds) {
                pb.writeInt(i);
            }
        }

        return pb;
    }
}
