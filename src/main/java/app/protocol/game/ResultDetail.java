/*
 * Parses reply 21008, which adds nothing to the request body, into times, rank, score, match
 * counts, a count-prefixed int list, a title, an optional list of byte and string pairs, and an
 * expiry time. Everything is read regardless of stateCode, in a wire order that differs from the
 * field order.
 */
package app.protocol.game;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class ResultDetail extends BaseProtocol {

    public long startTime;
    public long endTime;
    public long duration;
    public int rank;
    public String title;
    public int score;
    public byte[] icons;
    public String[] labels;

    public int wins;
    public int losses;
    public long expireTime;

    public int kills;
    public int deaths;
    public int assists;
    public int[] buffs;

    public ResultDetail() {
        protID = 21008;
    }


    @Override
    public void doProtocol(PacketBuffer buf) {

        // startTime, endTime and duration are stored as raw longs with no unit conversion.
        startTime = buf.readLong();
        endTime = buf.readLong();
        duration = buf.readLong();
        rank = buf.readInt();
        score = buf.readInt();
        wins = buf.readInt();
        losses = buf.readInt();
        kills = buf.readInt();
        deaths = buf.readInt();
        assists = buf.readInt();

        // Read before the title on the wire, and a count of zero gives an empty array rather than
        // null.
        int buffLen = buf.readInt();
        ArrayList<Integer> buffList = new ArrayList<>();
        for (int i = 0; i < buffLen; i++) {
            buffList.add(buf.readInt());
        }
        buffs = new int[buffList.size()];
        for (int i = 0; i < buffs.length; i++) {
            buffs[i] = buffList.get(i);
        }

        title = buf.readString();
        int len = buf.readInt();
        // Unlike buffs, a zero or negative count sets icons and labels to null, so readers must
        // check them for null.
        if (len > 0) {
            ArrayList<Byte> iconList = new ArrayList<>();
            ArrayList<String> labelList = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                iconList.add(buf.readByte());
                labelList.add(buf.readString());
            }
            icons = new byte[iconList.size()];
            for (int i = 0; i < icons.length; i++) {
                icons[i] = iconList.get(i);
            }
            labels = labelList.toArray(new String[0]);
        } else {
            icons = null;
            labels = null;
        }

        expireTime = buf.readLong();
    }

}
