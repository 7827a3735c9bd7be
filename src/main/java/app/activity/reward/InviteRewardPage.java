/*
 * Shows a list of invite or return reward tiers, each with a progress bar, a grid of reward items
 * and a claim button, reading its data from the shared protocol 22023 object. The constructor
 * fetches that object before building the list adapter, whose constructor copies the invite or
 * return data into the page's inviteCount and invites fields according to type. A claim button
 * sends protocol 22024 with its tier's id, and onResult matches the reply back to a tier, shows
 * its rewards, marks it claimed, updates the parent's red dot, re-sorts and refreshes the list.
 * Tapping a reward cell opens a detail window through the host.
 */
package app.activity.reward;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.net.protocol.activity.InviteBean;
import com.belleria.alribex.net.protocol.activity.LoginActitvityItem;
import com.belleria.alribex.net.protocol.activity.Prot22023;
import com.belleria.alribex.net.protocol.activity.Prot22024;

import app.net.ImageLoader;
import app.net.ImageType;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.popup.reward.RewardDialog;
import app.util.SoundPlayer;
import app.ui.tab2.ContentWindow;
import app.ui.tab2.Window;
import app.ui.trade.RewardClaimRequest;
import app.ui.trade.RewardItem;
import app.res.IdRes;
import app.client.res.LayoutRes;
import app.res.StringRes;

import java.util.ArrayList;
import java.util.Collections;

public class InviteRewardPage extends ContentWindow implements ProtocolListener
{
    /**
     * Its type field is also passed to the parent in onResult to say which red dot to update.
     */
    public InviteListAdapter listAdapter;
    /**
     * Row count taken from the server's count field rather than invites.size(); getCount and both
     * loops in onResult are bounded by it.
     */
    public int inviteCount;
    /**
     * Holds the same list reference as the chosen list in inviteInfo, so the sort in onResult
     * reorders that list in place.
     */
    public ArrayList<InviteBean> invites;
    public Prot22023 inviteInfo;
    /**
     * Parent page notified through updateRedDot after each claim.
     */
    public InvitePage listener;

    /**
     * Grid of the reward items of a single tier; its invite field is replaced whenever the owning
     * row is rebound, so one adapter serves whatever tier the recycled row shows.
     */
    public class RewardGridAdapter extends BaseAdapter
    {
        public InviteBean invite;

        /**
         * Requires invites to be set already, which the list adapter constructor does before any
         * row is built.
         */
        public RewardGridAdapter(int position)
        {
            this.invite = ((InviteBean)InviteRewardPage.this.invites.get(position));
        }

        /**
         * Uses the tier's count field, while getView indexes rewards by position, so count must
         * not exceed the size of rewards.
         */
        public int getCount()
        {
            return this.invite.count;
        }

        public Object getItem(int position)
        {
            return Integer.valueOf(position);
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            RewardItemHolder holder;
            View view;
            if (convertView == null)
            {
                holder = new RewardItemHolder();
                // The whole cell uses the holder as its click listener, so a tap anywhere on it
                // opens the detail window.
                view = View.inflate(InviteRewardPage.this.activity, LayoutRes.inviteRewardItem, null);
                view.setOnClickListener(holder);
                holder.icon = ((ImageView)view.findViewById(IdRes.rewardIcon));
                holder.countText = ((TextView)view.findViewById(IdRes.rewardCount));
                view.setTag(holder);
            }
            else
            {
                holder = (RewardItemHolder)convertView.getTag();
                view = convertView;
            }
            LoginActitvityItem reward = (LoginActitvityItem)this.invite.rewards.get(position);
            // The values are kept on the holder so onClick can pass them on without looking the
            // reward up again.
            holder.bind(reward.name, reward.count, reward.iconId, reward.des);
            return view;
        }

        public class RewardItemHolder implements View.OnClickListener
        {
            public int count;
            public TextView countText;
            public String description;
            public ImageView icon;
            public int iconId;
            public String name;

            public void bind(String name, int count, int iconId, String description)
            {
                this.name = name;
                this.count = count;
                this.iconId = iconId;
                this.description = description;
                ImageLoader.load(iconId, ImageType.cimelia, this.icon);
                // A reward with count 5 shows "x5".
                countText.setText("x" + count);
            }

            public void onClick(View view)
            {
                SoundPlayer.play((byte)0);
                // Plays sound 0, then opens a RewardClaimRequest with the values stored by the
                // last bind, shown by the page's host.
                RewardClaimRequest rewardWindow = new RewardClaimRequest(InviteRewardPage.this.activity, InviteRewardPage.this, this.name, this.count, this.iconId, this.description);
                InviteRewardPage.this.host.showWindow(rewardWindow);
            }
        }
    }

    public class InviteListAdapter extends BaseAdapter
    {
        public byte type;

        /**
         * Type 0 selects the invite rewards and type 1 the return rewards; any other type leaves
         * inviteCount and invites untouched.
         */
        public InviteListAdapter(byte type)
        {
            this.type = type;
            if (type == 0)
            {
                InviteRewardPage.this.inviteCount = InviteRewardPage.this.inviteInfo.inviteRewardsCount;
                InviteRewardPage.this.invites = InviteRewardPage.this.inviteInfo.inviteRewards;
                return;
            }
            if (type == 1)
            {
                InviteRewardPage.this.inviteCount = InviteRewardPage.this.inviteInfo.returnRewardsCount;
                InviteRewardPage.this.invites = InviteRewardPage.this.inviteInfo.returnRewards;
                return;
            }
        }

        public int getCount()
        {
            return InviteRewardPage.this.inviteCount;
        }

        public Object getItem(int position)
        {
            return Integer.valueOf(position);
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view;
            InviteItemHolder holder;
            if (convertView == null)
            {
                holder = new InviteItemHolder();
                view = View.inflate(InviteRewardPage.this.activity, LayoutRes.inviteListItem, null);
                holder.progressBar = ((ProgressBar)view.findViewById(IdRes.inviteProgressBar));
                holder.progressText = ((TextView)view.findViewById(IdRes.inviteProgressText));
                holder.titleText = ((TextView)view.findViewById(IdRes.inviteTitle));
                holder.rewardGrid = ((GridView)view.findViewById(IdRes.rewardGrid));
                holder.rewardGrid.setSelector(new ColorDrawable(0));
                holder.claimButton = ((Button)view.findViewById(IdRes.claimButton));
                holder.claimButton.setOnClickListener(holder);
                holder.doneIcon = ((ImageView)view.findViewById(IdRes.claimedIcon));
                // The grid adapter is created only when a new row is inflated; recycled rows keep
                // theirs and get the current tier assigned below.
                holder.rewardAdapter = new RewardGridAdapter(position);
                holder.rewardGrid.setAdapter(holder.rewardAdapter);
                view.setTag(holder);
            }
            else
            {
                holder = (InviteItemHolder)convertView.getTag();
                view = convertView;
            }
            InviteBean invite = (InviteBean)InviteRewardPage.this.invites.get(position);
            // Needed because a recycled row's grid adapter may still point at another position's
            // tier; the notifyDataSetChanged below redraws the grid with the new one.
            holder.rewardAdapter.invite = invite;
            holder.invite = invite;
            holder.titleText.setText(invite.title);
            holder.rewardAdapter.notifyDataSetChanged();
            // State 1 means already claimed: the button is hidden and the done icon shown.
            if (invite.state == 1)
            {
                holder.claimButton.setVisibility(View.INVISIBLE);
                holder.doneIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.claimButton.setText(StringRes.claimReward);
                holder.claimButton.setVisibility(View.VISIBLE);
                holder.doneIcon.setVisibility(View.INVISIBLE);
            }
            // Only state 0 enables the button, so any state other than 0 or 1 shows a visible but
            // disabled button.
            boolean claimable = false;
            if (invite.state == 0)
                claimable = true;
            holder.claimButton.setEnabled(claimable);
            long progress = invite.progress;
            long limit = invite.limit;
            // Progress is capped at the limit, e.g. progress 7 with limit 5 shows "5/5" and a full
            // bar.
            if (progress > limit)
                progress = limit;
            holder.progressText.setText(progress + "/" + invite.limit);
            holder.progressBar.setMax(100);
            // Integer percentage that truncates, e.g. progress 3 of limit 8 gives 300 / 8 = 37.
            holder.progressBar.setProgress((int)(100L * progress / invite.limit));
            return view;
        }

        public class InviteItemHolder implements View.OnClickListener
        {
            public GridView rewardGrid;
            public RewardGridAdapter rewardAdapter;
            public TextView titleText;
            public ProgressBar progressBar;
            public TextView progressText;
            /**
             * Reassigned on every bind so a click always sends the id of the tier the row
             * currently shows.
             */
            public InviteBean invite;
            public ImageView doneIcon;
            public Button claimButton;

            /**
             * Sets the id on the shared 22024 protocol object and then sends it with the page as
             * listener, so the reply arrives in onResult.
             */
            public void onClick(View view)
            {
                ((Prot22024)ProtocolManager.getInstance().getProtocol(22024)).setArgs(this.invite.lnadmarkId);
                ProtocolManager.getInstance().send(InviteRewardPage.this, 22024);
            }
        }
    }

    public InviteRewardPage(GameActivity gameActivity, Window parentWindow, byte type, InvitePage invitePage)
    {
        super(gameActivity, parentWindow);
        this.listener = invitePage;
        if (type == 0)
            setTitleRes(StringRes.inviteRewardTitle);
        else
            setTitleRes(StringRes.returnRewardTitle);
        // Must be assigned before the list adapter is built, since the adapter constructor reads
        // inviteInfo.
        this.inviteInfo = ((Prot22023)ProtocolManager.getInstance().getProtocol(22023));
        this.listAdapter = new InviteListAdapter(type);
    }

    public View createBody()
    {
        ViewGroup body = (ViewGroup)View.inflate(this.activity, LayoutRes.inviteRewardPage, null);
        ((ListView)body.findViewById(IdRes.inviteList)).setAdapter(this.listAdapter);
        return body;
    }

    public View createMenuView()
    {
        // This page has no menu view.
        return null;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        // Only claim replies are handled; any other protocol is ignored.
        if (protocol.protID == 22024) {
            Prot22024 claimResult = (Prot22024)protocol;
            ArrayList<RewardItem> rewardItems = new ArrayList<RewardItem>();
            InviteBean claimedInvite = null;
            boolean hasUnclaimed = false;

            // find the invite whose reward was just claimed
            for (int i = 0; i < this.inviteCount; i++) {
                InviteBean invite = this.invites.get(i);
                // Matches by the reply's landmark id; if no tier matches, no dialog is shown and
                // nothing changes.
                if (invite.lnadmarkId == claimResult.landmarkid) {
                    claimedInvite = invite;
                    break;
                }
            }
            if (claimedInvite != null) {
                // Converts each reward into a RewardItem with type 4 and the icon id as a string
                // for the dialog.
                for (int m = 0; m < claimedInvite.count; m++) {
                    LoginActitvityItem reward = claimedInvite.rewards.get(m);
                    RewardItem rewardItem = new RewardItem();
                    rewardItem.name = reward.name;
                    rewardItem.count = reward.count;
                    rewardItem.type = 4;
                    rewardItem.icon = String.valueOf(reward.iconId);
                    rewardItem.selected = false;
                    rewardItems.add(rewardItem);
                }
                new RewardDialog(this.activity, rewardItems, (byte)0).show();
                // The tier is marked claimed locally after the dialog opens, without re-requesting
                // protocol 22023.
                claimedInvite.state = 1;
                // Any tier still in state 0 keeps the red dot on.
                for (int n = 0; n < this.inviteCount; n++) {
                    if (this.invites.get(n).state == 0) {
                        hasUnclaimed = true;
                        break;
                    }
                }
                this.listener.updateRedDot(this.listAdapter.type, hasUnclaimed);
                // Reorders the shared list with the comparator supplied by inviteInfo, then
                // refreshes the rows to match the new order.
                Collections.sort(this.invites, this.inviteInfo.new ItemComparator());
                this.listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onShow() {
    }
}
