/*
 * Reads a counted list of group ids and names into groups. For each id it puts a fresh empty list
 * into membersByGroup and another into queuesByGroup. Parsing runs whatever the stateCode.
 */
package app.net.protocol.extra;

import android.util.SparseArray;

import com.belleria.alribex.net.protocol.activity.Prot22031Info;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;

// 1042
public class GroupListProtocol extends BaseProtocol {

    public int count;
    public SparseArray<ArrayList<QueueItem>> membersByGroup = new SparseArray();
    public SparseArray<ArrayList<QueueItem>> queuesByGroup = new SparseArray();
    public ArrayList<Prot22031Info> groups;

    public GroupListProtocol() {
        protID = 1042;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
        // All three collections are reset first, so groups from a previous response leave no stale
        // keys behind.
        membersByGroup.clear();
        queuesByGroup.clear();
        count = pData.readInt();
        if (groups == null) {
            groups = new ArrayList();
        }
        groups.clear();
        for (int i = 0; i < count; i++) {
            Prot22031Info info = new Prot22031Info();
            info.groupId = pData.readInt();
            info.name = pData.readString();
            groups.add(info);
            // A repeated groupId gets two entries in groups but only one empty list in each map.
            membersByGroup.put(info.groupId, new ArrayList());
            queuesByGroup.put(info.groupId, new ArrayList());
        }
    }
}
