package app.activity.list;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.ui.base.BaseRequest;
import app.popup.reward.RewardDialog;

import com.belleria.alribex.net.protocol.activity.Prot22007;
import com.belleria.alribex.net.protocol.activity.Prot22008;

/**
 * 领取活动子任务奖品的任务逻辑.
 */
public class ActivityItemTask extends BaseRequest {

    /**
     * 活动编号.
     */
    public int bindId;

    /**
     * 活动子任务ID.
     */
    public int activityId;

    /**
     * 刷新接口.
     */
    public ActivityListPage.RefreshListener listener;

    /**
     * 构造方法.
     *
     * @param activityId 活动子项编号
     * @param listener   刷新接口
     * @param bindId     活动编号
     */
    public ActivityItemTask(int activityId, ActivityListPage.RefreshListener listener, int bindId) {
        this.activityId = activityId;
        this.bindId = bindId;
        this.listener = listener;
    }

    /**
     * 调用本方法发起请求.
     */
    @Override
    public void start() {
        ((Prot22008) protocolManager.getProtocol(22008)).setArgs(activityId);
        protocolManager.request(this, 22008);
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        switch (protocol.protID) {
            case 22008: // 领取完成后重新请求活动数据
                ((Prot22007) protocolManager.getProtocol(22007)).setArgs(bindId);
                protocolManager.request(this, 22007);
                break;
            case 22007: // 活动数据更新后显示奖品
                BaseRequest.finishLoading();
                Prot22008 task = (Prot22008) protocolManager.getProtocol(22008);
                // The queue opens once the claim has gone through: a refused claim (-1) reaches no
                // case here, and a queue opened before it would hold every later reward dialog.
                RewardDialog.beginQueue();
                new RewardDialog(activity, task.itemList, (byte) 0).show();
                ProtocolManager.getInstance().request(this, 22009);
                break;
            case 22009:
                RewardDialog.endQueue();
                listener.onRefresh();
                break;
            default:
                break;
        }

    }

}
