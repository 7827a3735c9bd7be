/*
 * Fills one sub-task's reward grid. setItem swaps the item and notifies the grid. getCount uses
 * boxCount (0 when no item is set) while getView indexes giftList by position, so the two must
 * agree. Each cell's BonusViewHolder copies its reward's fields on bind, so a tap opens an
 * ActivityRewardAction window on the host without looking the list up again. The constructor used
 * depends on the reward type.
 */
package app.activity.list;

import app.net.ImageLoader;
import app.net.ImageType;
import app.game.core.data.UnitTypes;
import app.net.request.ActivityCache;
import app.ui.tab2.Window;
import app.ui.trade.ActivityRewardAction;
import app.util.NumberFormatter;
import app.res.IdRes;
import app.res.ResourceIds;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.net.protocol.activity.Prot22007ActivitiesItem;
import com.belleria.alribex.net.protocol.activity.Prot22007ActivitiesRewardBean;

public class RewardAdapter extends BaseAdapter {

    /**
     * 宿主窗口.
     */
    public Window host;

    /**
     * 游戏全局Activity指针.
     */
    public GameActivity activity;

    /**
     * 要显示奖品的活动子项.
     */
    public Prot22007ActivitiesItem activityItem;

    /**
     * Static accessor used by the inner holder to reach the outer host.
     */
    public static Window getHost(RewardAdapter adapter) {
        return adapter.host;
    }

    /**
     * 构造方法.
     *
     * @param host 宿主指针
     */
    public RewardAdapter(Window host) {
        this.host = host;
        // Cells are inflated with the global GameActivity instance.
        activity = GameActivity.instance;
    }

    /**
     * 设置适配器所要显示的数据.
     *
     * @param item 活动子项
     */
    public void setItem(Prot22007ActivitiesItem item) {
        // Replacing the item and notifying together makes the grid redraw whenever the parent row
        // rebinds, including on recycled rows.
        activityItem = item;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null != activityItem ? activityItem.boxCount : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the reward bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        BonusViewHolder holder;
        // A new cell gets a holder that doubles as the whole cell's click listener. A recycled
        // cell reuses the holder from its tag.
        if (view == null) {
            holder = new BonusViewHolder();
            view = View.inflate(activity, ResourceIds.rewardItemLayout, null);
            view.setOnClickListener(holder);
            holder.titleView = (TextView) view.findViewById(IdRes.rewardName);
            holder.iconView = (ImageView) view.findViewById(IdRes.rewardIcon);
            holder.countView = (TextView) view.findViewById(IdRes.rewardCount);
            view.setTag(holder);
        } else {
            holder = (BonusViewHolder) view.getTag();
        }

        // The position comes from the range set by boxCount, so giftList must hold at least that
        // many beans.
        Prot22007ActivitiesRewardBean bean = activityItem.giftList.get(position);
        holder.bind(bean.rewardType, bean.rewardImage, bean.rewardName, bean.rewardDes, bean.rewardCnt, bean.level, bean.color, bean.equipmentDesc);
        return view;
    }

    public class BonusViewHolder implements View.OnClickListener {
        public int rewardType;
        public String rewardImage;
        public String rewardName;
        public String rewardDes;
        public int rewardCount;
        public byte level;
        public byte color;
        public String equipmentDesc;

        /**
         * 道具名称文本框.
         */
        public TextView titleView;

        /**
         * 道具图标图片框.
         */
        public ImageView iconView;

        /**
         * 道具额度文本框.
         */
        public TextView countView;

        /**
         * 绑定数据到本项Holder.
         *
         * @param rewardType 道具类型
         * @param imageUrl   图片地址
         * @param name       道具名称
         * @param desc       道具描述文本
         * @param count      道具数量
         * @param level      等阶
         * @param color      颜色
         * @param equDesc    装备描述
         */
        public void bind(int rewardType, String imageUrl, String name, String desc, int count, byte level, byte color, String equDesc) {
            // The fields are kept so that onClick can build the detail window from the last bound
            // reward.
            this.rewardType = rewardType;
            this.rewardImage = imageUrl;
            this.rewardName = name;
            this.rewardDes = desc;
            this.rewardCount = count;
            this.level = level;
            this.color = color;
            this.equipmentDesc = equDesc;
            titleView.setText(name);
            // The name is set but the title stays hidden.
            titleView.setVisibility(View.GONE);
            // The count shows as "x" followed by the text from NumberFormatter.formatCount.
            countView.setText("x" + NumberFormatter.formatCount(count));
            // Army images are prefixed with ActivityCache.armyImagePath and a slash before
            // loading. Other types load imageUrl unchanged.
            ImageType type = UnitTypes.toImageType(rewardType);
            if (type == ImageType.army) {
                imageUrl = ActivityCache.armyImagePath + "/" + imageUrl;
            }
            ImageLoader.load(imageUrl, type, iconView);
        }

        @Override
        public void onClick(View v) {
            ActivityRewardAction action = null;
            // Type 8 passes equipmentDesc and level, and type 9 passes color. All other types use
            // the shorter constructor.
            switch (rewardType) {
                case 8:
                    action = new ActivityRewardAction(getHost(RewardAdapter.this), rewardType, rewardImage, rewardName, rewardDes, rewardCount,
                            equipmentDesc, level);
                    break;
                case 9:
                    action = new ActivityRewardAction(getHost(RewardAdapter.this), rewardType, rewardImage, rewardName, rewardDes, rewardCount,
                            color);
                    break;
                default:
                    action = new ActivityRewardAction(getHost(RewardAdapter.this), rewardType, rewardImage, rewardName, rewardDes, rewardCount);
                    break;
            }
            // The detail window opens through the global UI manager.
            GameActivity.instance.uiManager.showWindow(action);
        }
    }

}
