/*
 * Drives the loading of the activity list through a chain of server protocols whose answers all
 * arrive in onResult. start registers 1017, 22031 and 22001. The 22001 answer sorts activities
 * into the 22031 groups and requests per-type data plus 22009. The 22009 answer collects ids for
 * the 22017 and 22014 queries, each sent one id at a time, while the static flags record which
 * chain is still running. Whichever answer finds both flags false ends the load: it queues an
 * ActivityListPage, or toasts that no activity exists, then hides the loading indicator.
 */
package app.activity.reward;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.core.client.game.battle.BattleState;
import app.ui.base.BaseRequest;
import app.ui.tab2.Window;
import app.core.client.game.ui.hud.ErrorHost;
import app.res.StringRes;

import android.util.Log;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.net.protocol.activity.ActivityInfo;
import com.belleria.alribex.net.protocol.activity.Prot22001;
import com.belleria.alribex.net.protocol.activity.Prot22014;
import com.belleria.alribex.net.protocol.activity.Prot22017;
import com.belleria.alribex.net.protocol.activity.Prot22031;

import java.util.ArrayList;

public class ActivityLoader extends BaseRequest {

    /**
     * The 22001 answer, kept so the 22009 case and the final checks can read its activity list.
     */
    public Prot22001 activityData;

    /**
     * Ids still to query with 22017, filled in the 22009 case and drained one per 22017 answer.
     */
    public ArrayList<Integer> type2Ids;
    /**
     * Ids still to query with 22014, filled and drained the same way through 22014 answers.
     */
    public ArrayList<Integer> type1Ids;
    /**
     * True while the 22017 chain has ids outstanding; static, so it is shared by every loader
     * instance.
     */
    public static boolean awaitingTypeQuery;
    /**
     * True while the 22014 chain has ids outstanding; the load finishes only once both flags are
     * false.
     */
    public static boolean awaitingLevelQuery;
    /**
     * Window handed to the ActivityListPage when the load ends.
     */
    public Window panelHost;

    /**
     * 构造方法
     * @param host Window 宿主主窗口引用
     */
    public ActivityLoader(Window host) {
        this.panelHost = host;
    }

    @Override
    public void start() {
        super.start();
        // 查询服务器获取活动信息. The player's info (1017) comes first: 22001 filters by the days
        // since registration and the invite page shows its bind area by them.
        ProtocolManager.getInstance()
                .register(this, 1017, 22031, 22001);
    }

    @Override
    public void onResult(BaseProtocol prot) {

        switch (prot.protID) {
            case 22001:
                // Kept in the field because every later case reads the same list.
                activityData = (Prot22001) prot;
                // Takes the 22031 protocol from the ProtocolManager and uses its group list and
                // its activities map, keyed by group id.
                Prot22031 bean = (Prot22031) (ProtocolManager.getInstance().getProtocol(22031));
                ArrayList<Integer> needRequestList = new ArrayList<Integer>();
                Log.d("Prot", "prot22001.activityList.size() = " + activityData.activityList.size());
                for (int j = 0, size = activityData.activityList.size(); j < size; j++) {
                    ActivityInfo item = activityData.activityList.get(j);
                    // 把活动加入所属的分组
                    for (int i = 0, count = bean.groupCount; i < count; i++) {
                        // An activity is appended once for each group entry whose id matches, and
                        // not at all if none matches.
                        if (item.groupId == bean.group.get(i).groupId) {

                            bean.activities.get(item.groupId).add(item);
                        }
                    }
                    // Only type 2 activities need an extra request; a turnType outside the four
                    // below adds nothing, and two activities of the same turnType add the same id
                    // twice.
                    if (item.activityType == 2) {
                        switch (item.turnType) {
                            case -33:
                                needRequestList.add(22023);
                                break;
                            case -32:
                                needRequestList.add(22019);
                                break;
                            case -28:
                                needRequestList.add(22012);
                                break;
                            case -27:
                                needRequestList.add(22010);
                                break;
                        }
                    }
                }
                // 22009 is always appended last, so the list is never empty and the chain always
                // continues in the 22009 case.
                needRequestList.add(22009);
                ProtocolManager.getInstance().registerAll(this, needRequestList);
                break;
            case 22009:
                // 查询所有活动，发送22017、22014
                ArrayList<Integer> baby = new ArrayList<Integer>();
                // The 22017 and 22014 protocols are fetched before the loops so the first id of
                // each chain can be set as its argument.
                Prot22017 prot22017 = (Prot22017) (ProtocolManager.getInstance().getProtocol(22017));
                // Rebuilt on each 22009 answer, so ids left from an earlier load are dropped.
                type2Ids = new ArrayList<Integer>();
                for (int i = 0, count = activityData.activityList.size(); i
                        < count;
                     i++) {
                    ActivityInfo item = activityData.activityList.get(i);
                    if (item.activityType == 2) {
                        if (item.turnType == -31) {
                            type2Ids.add(item.id);
                            // The contains check keeps one 22017 entry however many -31 activities
                            // exist.
                            if (!baby.contains(22017)) {
                                baby.add(22017);
                            }
                        }
                    }
                }
                Prot22014 prot22014 = (Prot22014) (ProtocolManager
                        .getInstance().getProtocol(22014));
                type1Ids = new ArrayList<Integer>();
                for (int i = 0, count = activityData.activityList.size(); i
                        < count;
                     i++) {
                    ActivityInfo item = activityData.activityList.get(i);
                    if (item.activityType == 2) {
                        if (item.turnType == -29) {
                            type1Ids.add(item.id);
                            // 8005 is requested together with the first 22014 only; later -29
                            // activities add nothing because 22014 is already listed.
                            if (!baby.contains(22014)) {
                                baby.add(8005);
                                baby.add(22014);
                            }
                        }
                    }
                }

                // Both flags start false and are set only for a chain that has a first id.
                // Example: type1Ids [5, 7] sends 22014 with 5 and leaves [7]; the next 22014
                // answer sends 7 and leaves []; the answer after that clears awaitingLevelQuery.
                awaitingTypeQuery = false;
                awaitingLevelQuery = false;
                if (type2Ids.size() > 0) {
                    prot22017.setArgs(type2Ids.get(0));
                    type2Ids.remove(0);
                    awaitingTypeQuery = true;
                }
                if (type1Ids.size() > 0) {
                    prot22014.setArgs(type1Ids.get(0));
                    type1Ids.remove(0);
                    awaitingLevelQuery = true;
                }
                // With neither chain started no further answer arrives, so the load ends here with
                // the same checks used in the 22014 and 22017 cases.
                if (baby.size() != 0) {
                    ProtocolManager.getInstance().registerAll(this, baby);
                } else {
                    if (this.activityData.activityList != null && this.activityData.activityList
                            .size() > 0) {
                        // The page is queued only when no other request is running and the player
                        // is not in battle; otherwise nothing opens, though loading is still
                        // hidden.
                        if (!BaseRequest.isBusy() && !BattleState.isInBattle()) {
                            ActivityListPage page =
                                    new ActivityListPage(panelHost, false);
                            BaseRequest.enqueue(page);
                        }
                    } else {
                        ErrorHost.getInstance().toast
                                .show(StringRes.noActivity);
                    }
                    GameActivity.instance.hideLoading();
                }
                break;
            case 22014:
                // Sends the next queued id through the shared 22014 protocol object and keeps
                // awaitingLevelQuery true; the flag clears only on the answer that finds the list
                // empty.
                if (type1Ids.size() > 0) {
                    Prot22014 next22014 = (Prot22014) (ProtocolManager
                            .getInstance().getProtocol(22014));
                    next22014.setArgs(type1Ids.get(0));
                    type1Ids.remove(0);
                    ProtocolManager.getInstance().register(this, 22014);
                } else {
                    awaitingLevelQuery = false;
                }
                // Only the answer that finds both chains drained ends the load, so the page opens
                // once even when both chains run.
                if (!awaitingTypeQuery && !awaitingLevelQuery) {
                    if (this.activityData.activityList != null && this.activityData.activityList
                            .size() > 0) {
                        if (!BaseRequest.isBusy() && !BattleState.isInBattle()) {
                            ActivityListPage page =
                                    new ActivityListPage(panelHost, false);
                            BaseRequest.enqueue(page);
                        }
                    } else {
                        ErrorHost.getInstance().toast
                                .show(StringRes.noActivity);
                    }
                    GameActivity.instance.hideLoading();
                }
                break;
            case 22017:
                // Same stepping as the 22014 case, for type2Ids and awaitingTypeQuery.
                if (type2Ids.size() > 0) {
                    Prot22017 next22017 = (Prot22017) (ProtocolManager
                            .getInstance().getProtocol(22017));
                    next22017.setArgs(type2Ids.get(0));
                    type2Ids.remove(0);
                    ProtocolManager.getInstance().register(this, 22017);
                } else {
                    awaitingTypeQuery = false;
                }
                // Mirrors the end of the 22014 case; size() != 0 here means the same as size() > 0
                // there.
                if (!awaitingTypeQuery && !awaitingLevelQuery) {
                    if (this.activityData.activityList != null && this.activityData.activityList
                            .size() != 0) {
                        if (!BaseRequest.isBusy() && !BattleState.isInBattle()) {
                            ActivityListPage page =
                                    new ActivityListPage(panelHost, false);
                            BaseRequest.enqueue(page);
                        }
                    } else {
                        ErrorHost.getInstance().toast
                                .show(StringRes.noActivity);
                    }
                    GameActivity.instance.hideLoading();
                }
                break;
        }
    }
}
