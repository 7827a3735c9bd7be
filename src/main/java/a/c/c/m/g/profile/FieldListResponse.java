/*
 * Parses protocol 15006 replies, when stateCode is 1, into fieldCount FieldInfo records read back
 * to back. Each record's length depends on its own type byte, so records can only be read in
 * sequence.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.util.Logger;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class FieldListResponse extends BaseProtocol {

    public int fieldCount;
    public ArrayList<FieldInfo> fields;

    public FieldListResponse() {
        this.protID = 15006;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        Logger.debug("Prot", "doProtocol -------------------------------- " + this.protID);
        if (stateCode == 1) {
            fieldCount = data.readInt();
            fields = new ArrayList<FieldInfo>(fieldCount);
            for (int i = 0; i < fieldCount; i++) {
                fields.add(new FieldInfo(data));
            }
        }
    }

}
