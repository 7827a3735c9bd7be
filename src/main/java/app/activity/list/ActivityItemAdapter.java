/*
 * Supplies the rows of one activity's sub-task list. Row data is read on every call from the
 * Prot22007 object that ProtocolManager returns for 22007, looked up by activityId. getView fills
 * a reused holder for each row: the name, the progress text and bar, a nested RewardAdapter grid,
 * and a button state chosen from item.status. Pressing a row's button either navigates or opens
 * the data center (status -1), or starts an ActivityItemTask (status 0) with this adapter as its
 * RefreshListener. When that task ends it calls onRefresh, which has the owning ActivityListPage
 * recount its red dot and redraw the list.
 */
package app.activity.list;

import app.net.request.ProtocolManager;
import app.core.client.game.flow.SessionHolder;
import app.util.SoundPlayer;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.net.protocol.activity.ActivityInfo;
import com.belleria.alribex.net.protocol.activity.Prot22007;
import com.belleria.alribex.net.protocol.activity.Prot22007ActivitiesItem;

/**
 * 活动子任务项列表使用的适配器组件.
 */
public class ActivityItemAdapter extends BaseAdapter implements ActivityListPage.RefreshListener {

    /**
     * 活动信息.
     */
    public ActivityInfo info;

    /**
     * ActivityId.
     */
    public int activityId;

    /**
     * 本适配器的所有者(上下文).
     */
    public Context context;

    /**
     * 本适配器的数据源协议指针.
     */
    public Prot22007 protocol;

    /**
     * 本适配器的上级(监听者)指针.
     */
    public ActivityListPage listener;

    /**
     * Static accessors that let the inner holder reach the outer adapter's fields. Each one only
     * returns the field.
     */
    public static ActivityListPage getListener(ActivityItemAdapter adapter) {
        return adapter.listener;
    }

    public static ActivityInfo getInfo(ActivityItemAdapter adapter) {
        return adapter.info;
    }

    public static int getActivityId(ActivityItemAdapter adapter) {
        return adapter.activityId;
    }

    /**
     * 构造方法.
     *
     * @param listener   活动页面(监听者)
     * @param info       活动信息
     * @param activityId 活动编号
     */
    public ActivityItemAdapter(ActivityListPage listener, ActivityInfo info, int activityId) {
        this.listener = listener;
        this.activityId = activityId;
        // Rows are inflated with the global GameActivity instance, not with the page's own
        // context.
        this.context = GameActivity.instance;
        // Only the protocol reference is kept. getCount and getView read the bean from it each
        // time, so rows show whatever 22007 data it holds when the list is next notified.
        this.protocol = (Prot22007) ProtocolManager.getInstance().getProtocol(22007);
        this.info = info;
    }

    /**
     * 刷新回调: 更新红点并刷新列表.
     */
    @Override
    public void onRefresh() {
        // Order matters: the dot is recomputed first, then onResume calls notifyDataSetChanged on
        // this adapter so the rows redraw from the refreshed bean.
        listener.refreshRedDot();
        listener.onResume();
    }

    @Override
    public int getCount() {
        // The row count comes from activityItemCount, not from the list size. getView indexes
        // activityItemList with positions 0..count-1, so the two must agree.
        return protocol.getActivityBean(activityId).activityItemCount;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ActivityItemViewHolder holder;
        // A null convertView gets a fresh layout and holder. Otherwise the holder stored in the
        // tag is reused, so every field below must be rewritten for the new position.
        if (view == null) {
            view = View.inflate(context, ResourceIds.activityItemLayout, null);
            holder = new ActivityItemViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ActivityItemViewHolder) view.getTag();
        }

        Prot22007ActivitiesItem item = protocol.getActivityBean(activityId).activityItemList.get(position);
        holder.nameView.setText(item.name);
        holder.valueView.setText(item.currValue + "/" + item.maxValue);
        holder.progressBar.setMax(item.maxValue);
        holder.progressBar.setProgress(item.currValue);
        // Hands the item to this row's RewardAdapter, which notifies its grid. A recycled row
        // therefore shows the new item's rewards.
        holder.bind(item);
        // Stored because onClick receives only the View. Both values are rewritten on each bind
        // since the holder moves between positions.
        holder.taskType = item.status;
        holder.itemId = item.id;
        // Status 0 shows an enabled claim button. Status -1 shows an enabled button whose label
        // depends on turnType. Any other status hides the button and shows the status icon.
        if (item.status == 0) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.GONE);
            holder.actionButton.setEnabled(true);
            holder.actionButton.setText(StringRes.labelClaim);
        } else if (item.status == -1) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.GONE);
            holder.actionButton.setEnabled(true);
            // turnType -24 or -26 gets the navigate label and -23 or -25 gets the show label.
            // Other turnType values set no text here. The same four values are tested again in
            // onClick.
            if (getInfo(ActivityItemAdapter.this).turnType == -24 || getInfo(ActivityItemAdapter.this).turnType == -26) {
                holder.actionButton.setText(StringRes.labelNavigate);
            } else if (getInfo(ActivityItemAdapter.this).turnType == -23 || getInfo(ActivityItemAdapter.this).turnType == -25) {
                holder.actionButton.setText(StringRes.labelShow);
            }
        } else {
            // INVISIBLE rather than GONE, so the button still keeps its place in the row layout.
            holder.actionButton.setVisibility(View.INVISIBLE);
            holder.statusIcon.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * 活动子项列表中的列表项视图组件的封装结构.
     */
    public class ActivityItemViewHolder implements View.OnClickListener {

        /**
         * 子项状态.
         */
        public int taskType;

        /**
         * 子项编号.
         */
        public int itemId;

        /**
         * 子项名称文本框.
         */
        public TextView nameView;

        /**
         * 子项进度文本框.
         */
        public TextView valueView;

        /**
         * 子项进度条.
         */
        public ProgressBar progressBar;

        /**
         * 操作按钮.
         */
        public Button actionButton;

        /**
         * 状态图标.
         */
        public ImageView statusIcon;

        /**
         * 子项奖品列表.
         */
        public GridView rewardGrid;

        /**
         * 奖品项适配器.
         */
        public RewardAdapter rewardAdapter;

        /**
         * 构造方法.
         *
         * @param itemView 列表项视图
         */
        public ActivityItemViewHolder(View itemView) {
            // Views are looked up once per inflated row and kept for reuse.
            nameView = (TextView) itemView.findViewById(IdRes.itemName);
            valueView = (TextView) itemView.findViewById(IdRes.itemValue);
            progressBar = (ProgressBar) itemView.findViewById(IdRes.itemProgress);
            actionButton = (Button) itemView.findViewById(IdRes.itemButton);
            statusIcon = (ImageView) itemView.findViewById(IdRes.itemStatus);
            rewardGrid = (GridView) itemView.findViewById(IdRes.itemRewardGrid);
            // A transparent selector hides the grid's press highlight.
            rewardGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // The holder is the button's listener, so a click reads whatever taskType and itemId
            // the latest bind stored.
            actionButton.setOnClickListener(this);
            // The reward grid's host window is two getTabParent steps above the owning page. One
            // RewardAdapter is created per holder and reused across binds.
            rewardAdapter = new RewardAdapter(getListener(ActivityItemAdapter.this).getTabParent().getTabParent());
            rewardGrid.setAdapter(rewardAdapter);
        }

        public void bind(Prot22007ActivitiesItem item) {
            rewardAdapter.setItem(item);
        }

        @Override
        public void onClick(View v) {
            // Any status other than -1 or 0 does nothing on click.
            switch (taskType) {
                case -1:
                    // Plays sound 0, then takes the same turnType branch that chose the button
                    // label in getView.
                    SoundPlayer.play((byte) 0);
                    if (getInfo(ActivityItemAdapter.this).turnType == -24 || getInfo(ActivityItemAdapter.this).turnType == -26) {
                        SessionHolder.getInstance().getNavigator().navigate();
                    } else if (getInfo(ActivityItemAdapter.this).turnType == -23 || getInfo(ActivityItemAdapter.this).turnType == -25) {
                        GameActivity.instance.dataCenter.show();
                    }
                    break;
                case 0:
                    // The task sends 22008 with itemId and then requests 22007 for this
                    // activityId. It then shows the reward dialog, requests 22009, and finally
                    // calls onRefresh on this adapter.
                    new ActivityItemTask(itemId, ActivityItemAdapter.this, getActivityId(ActivityItemAdapter.this)).start();
                    break;
            }
        }
    }

}
