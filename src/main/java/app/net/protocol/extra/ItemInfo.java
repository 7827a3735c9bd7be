/*
 * Plain record for one offer, filled by RankingResponse (keyed by id) and GroupListResponse (filed
 * by type). ratio is parsed from text, and difference is time minus the server time at parse.
 */
package app.net.protocol.extra;

import app.ui.trade.RewardItem;
import java.util.ArrayList;

public class ItemInfo {
    public long id;
    /** The offer's key in the 1035 list (its id). */
    public long key;
    public String name;
    public String subtitle;
    public String description;
    public String url;
    public int type;
    public long score;
    public long time;
    public int rank;
    public int level;
    public float ratio;
    public long difference;
    public String remark;
    public int status;
    public int flag;
    public int limitFlag;
    public ArrayList<RewardItem> members;
    public int memberCount;
    public String text;
}
