/*
 * One activity's page inside a window. onLoad requests 22007 for info.id. onResult takes the
 * reply, shows the content and builds the description and sub-task list with a new
 * ActivityItemAdapter. A red dot, shown through setCloseVisible, is kept in step with an unread
 * count on the ActivityListPanel: each place here that turns the dot on calls incrementUnread, and
 * each place that turns it off calls decrementUnread. Dot type 3 follows the ids in the 22009
 * protocol. Types 0–2 follow stored view or redeem records, and are cleared when the page is
 * selected. Limited activities also get a countdown driven by TIMER_TICK events.
 */
package app.activity.list;

import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.core.client.game.EventBus;
import app.event.EventType;
import app.activity.reward.ActivityListPanel;
import app.activity.reward.RedDotStore;
import app.ui.tab2.AnimatedWindow;
import app.util.NumberFormatter;
import app.res.IdRes;
import app.res.ResourceIds;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.framework.ui.UIContainer;
import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.net.protocol.activity.ActivityInfo;
import com.belleria.alribex.net.protocol.activity.Prot22007;
import com.belleria.alribex.net.protocol.activity.Prot22009;

import java.util.Observable;
import java.util.Observer;

public class ActivityListPage extends AnimatedWindow implements Observer {

    /**
     * Implemented by ActivityItemAdapter. ActivityItemTask calls it once its claim requests
     * finish.
     */
    public interface RefreshListener {

        void onRefresh();
    }

    /**
     * 倒计时文本显示框.
     */
    public TextView timeView;

    /**
     * 游戏全局Activity指针.
     */
    public Context context;

    /**
     * 活动任务列表数据源适配器.
     */
    public ActivityItemAdapter adapter;

    /**
     * 活动信息.
     */
    public ActivityInfo info;

    /**
     * 活动数据协议存储指针.
     */
    public Prot22007 protocol;

    /**
     * 活动控制器指针.
     */
    public ActivityListPanel listener;

    /**
     * 构造方法.
     *
     * @param activity 全局Activity
     * @param info     活动信息
     * @param listener 活动控制器指针
     */
    public ActivityListPage(GameActivity activity, ActivityInfo info, ActivityListPanel listener) {
        this.context = (Context) activity;
        // Uses the parameter, since the info field is assigned only on the next line.
        setTitle(info.name);
        this.info = info;
        this.listener = listener;
    }

    /**
     * Recomputes only dot type 3. It is lit when info.id appears in the 22009 ids. The break stops
     * at the first match, so for ids {4, 7, 7} and id 7 the count goes up once. The icon is set
     * again on each call.
     */
    public void refreshRedDot( ) {
        // A lit dot was counted once; it is taken off the count before it is worked out again.
        if (isCloseVisible()) {
            setCloseVisible(false);
            this.listener.decrementUnread();
        }
        if(info.redType == 3) {
            Prot22009 prot = (Prot22009) ProtocolManager.getInstance().getProtocol(22009);
            for(int i = 0; i < prot.ids.length; i++) {
                if(info.id == prot.ids[i]) {
                    setCloseVisible(true);
                    this.listener.incrementUnread();
                    break;
                }
            }
        }
        setIconUrl(info.icon);
    }

    @Override
    public View getRootView(boolean show) {
        // Passes true whatever show is. refreshRedDot runs first and handles type 3; the branches
        // below light types 1, 2 and 0 from their stored records.
        View contentView = super.getRootView(true);
        refreshRedDot();
        if (info.redType == 1) {
            if (!RedDotStore.isType1RedeemedToday(activity, info.id)) {
                setCloseVisible(true);
                listener.incrementUnread();
            }
        } else if (info.redType == 2) {
            if (!RedDotStore.isType2Redeemed(activity, info.id, info.redMark)) {
                setCloseVisible(true);
                listener.incrementUnread();
            }
        } else if (info.redType == 0) {
            // -1 is the default for an id with no entry, meaning the page was never viewed.
            // setSelected stores 1 for it.
            if(ActivityCache.viewedActivities.get(info.id, -1) == -1) {
                setCloseVisible(true);
                listener.incrementUnread();
            }
        }
        return contentView;
    }

    @Override
    public View createMenuView() {
        // No info means no menu view.
        if (null == info) {
            return null;
        }
        // Only limited activities get the timer. This page registers as the TIMER_TICK observer,
        // and onHide unregisters that event type.
        if (info.isLimit) {
            View view = View.inflate(context, ResourceIds.activityTimerLayout, null);
            timeView = (TextView) view.findViewById(IdRes.timerText);
            timeView.setText(formatTime(info.time));
            EventBus.getInstance().register(EventType.TIMER_TICK, this);
            return view;
        } else {
            return null;
        }
    }

    @Override
    public void onHide() {
        EventBus.getInstance().unregister(EventType.TIMER_TICK);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onResume() {
        // The adapter is null until the first 22007 reply has built the list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        // Other protocol ids are ignored. Every 22007 reply rebuilds the content view and creates
        // a new adapter.
        if (protocol.protID == 22007) {
            this.protocol = (Prot22007) protocol;
            showContent();
            loadContent();
        }
    }

    @Override
    public void setSelected(boolean visibility) {
        super.setSelected(visibility);
        if (visibility) { // 页面显示时清除红点并记录为已查看
            // Type 3 dots are not cleared here; refreshRedDot controls them. Type 2 is recorded
            // with info.redMark, the same value getRootView checks.
            if (isCloseVisible()) {
                if (info.redType == 2) {
                    setCloseVisible(false);
                    listener.decrementUnread();
                    RedDotStore.markType2Redeemed(activity, info.id, info.redMark);
                } else if (info.redType == 1) {
                    setCloseVisible(false);
                    listener.decrementUnread();
                    RedDotStore.markType1Redeemed(activity, info.id);
                } else if (info.redType == 0) {
                    setCloseVisible(false);
                    listener.decrementUnread();
                    ActivityCache.viewedActivities.put(info.id, 1);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
     */
    @Override
    public void update(Observable observable, Object data) {
        // Each tick takes a second off; the window is refreshed once, when the time runs out.
        if (info.time <= 0) {
            // Once the time reaches zero, later ticks do nothing, so host.refresh runs only once.
            // Example: 1500 becomes 500, and the next tick gives -500, which is clamped to 0
            // before the refresh.
            return;
        }
        info.time -= 1000;
        if (info.time <= 0) {
            info.time = 0;
            timeView.setText(formatTime(0));
            host.refresh();
        } else {
            timeView.setText(formatTime(info.time));
        }
    }

    /**
     * setArgs has to come before request so that the 22007 request carries this activity's id.
     */
    @Override
    public void onLoad() {
        ((Prot22007) ProtocolManager.getInstance().getProtocol(22007)).setArgs(info.id);
        ProtocolManager.getInstance().request(this, 22007);
    }

    public void loadContent() {
        // Inflated with the base window's activity, while buildLimitedList uses the context field.
        ViewGroup view = (ViewGroup) View.inflate(activity, ResourceIds.activityPageLayout, null);
        FrameLayout root = (FrameLayout) view.findViewById(IdRes.pageContainer);
        View content = buildLimitedList();
        if (null != content) {
            root.addView(content, UIContainer.matchParams);
        }
        setContent(view);
    }

    /**
     * 构建活动说明及子项列表.
     *
     * @return 活动列表视图
     */
    public View buildLimitedList() {
        ViewGroup layout = (ViewGroup) View.inflate(context, ResourceIds.activityListLayout, null);
        TextView textView = (TextView) layout.findViewById(IdRes.activityDescription);
        // Reads the bean for info.id, so onResult must have stored protocol before this runs. The
        // description is rendered as HTML.
        textView.setText(Html.fromHtml(protocol.getActivityBean(info.id).activityDesHtml));
        ListView listView = (ListView) layout.findViewById(IdRes.activityItemList);
        // The activity id passed is info.id, which is also the id that onLoad requested.
        adapter = new ActivityItemAdapter(this, info, info.id);
        listView.setAdapter(adapter);
        return layout;
    }

    public final String formatTime(long time) {
        return NumberFormatter.formatTime(time);
    }

}
