/*
 * Shows an invite activity page: the player's own invite code, an invite count, a box for binding
 * someone else's code, and a list of return rewards, all read from the Prot22023 object that
 * ProtocolManager holds. createContentView builds the views once and, depending on
 * inviteData.used, wires the bind controls, shows the return-reward list, or makes both buttons
 * only show an unavailable toast. Clicks send protocols 22024, 22025 or 22026 with this page as
 * listener, and onResult changes the shared inviteData and the views. Badge state is kept with
 * setCloseVisible and the owning ActivityListPanel's incrementUnread and decrementUnread, using
 * rules chosen by activityInfo.redType.
 */
package app.activity.reward;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;
import com.belleria.alribex.net.protocol.activity.ActivityInfo;
import com.belleria.alribex.net.protocol.activity.InviteBean;
import com.belleria.alribex.net.protocol.activity.LoginActitvityItem;
import com.belleria.alribex.net.protocol.activity.Prot22023;
import com.belleria.alribex.net.protocol.activity.Prot22024;
import com.belleria.alribex.net.protocol.activity.Prot22025;
import com.belleria.alribex.net.protocol.activity.Prot22026;

import app.net.ImageLoader;
import app.net.ImageType;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.popup.reward.RewardDialog;
import app.util.SoundPlayer;
import app.ui.tab2.Window;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.trade.RewardClaimRequest;
import app.ui.trade.RewardItem;
import app.res.IdRes;
import app.game.res.LayoutRes;
import app.res.StringRes;

import java.util.ArrayList;
import java.util.Collections;

public class InvitePage extends Window implements ProtocolListener {
   /**
    * Shows the player's own code. Its text, not inviteData.myCode, decides whether the copy button
    * asks for a code or copies one.
    */
   public EditText codeField;
   /**
    * Looked up only when inviteData.used is 0; it stays null in the other cases.
    */
   public EditText inputField;
   public Button copyButton;
   public Button inviteButton;
   /**
    * Bound to the return_rewards_button view; in the used == 0 case it opens the return tab of
    * InviteRewardPage.
    */
   public Button bindButton;
   /**
    * Bound to the bind_code_button view; in the used == 0 case it sends protocol 22025, and
    * onResult disables it after a successful bind.
    */
   public Button confirmButton;
   public TextView countText;
   public TextView conditionText;
   public ListView rewardList;
   /**
    * Created only when inviteData.used is 1; onResult refreshes it after a return reward is
    * claimed.
    */
   public InvitePage.ReturnRewardAdapter returnAdapter;
   public ImageView inviteRedDot;
   public ImageView returnRedDot;
   public int activityId;
   public ActivityInfo activityInfo;
   /**
    * The instance shared through ProtocolManager for 22023, so reward states changed and sorted in
    * onResult are seen by both adapters.
    */
   public Prot22023 inviteData;
   /**
    * The panel whose unread count rises and falls with this page's badge.
    */
   public ActivityListPanel listener;

   public InvitePage(ActivityInfo info, ActivityListPanel panel) {
      // Passes the game's single activity instance and no parent window.
      super(GameActivity.instance, (Window)null);
      this.activityId = info.id;
      this.activityInfo = info;
      this.setTitle(info.name);
      // Reads the cached protocol object without sending it, so it must already hold data before
      // createContentView uses it.
      this.inviteData = (Prot22023)ProtocolManager.getInstance().getProtocol(22023);
      this.listener = panel;
   }

   /**
    * tabType 0 updates the invite dot and 1 the return dot. A true show counts as pending, so the
    * close badge stays up. Unread is decremented only when the updated tab has nothing pending and
    * the other tab's dot is hidden. Example: tabType 0, show false, no invite reward in state 0
    * and returnRedDot GONE gives pending false, so the badge is hidden and unread drops by one.
    */
   public void updateRedDot(byte tabType, boolean show) {
      // Only redType 3 derives its dot from reward states. Types 0 to 2 are handled in getRootView
      // and setSelected.
      if (this.activityInfo.redType == 3) {
         if (tabType == 0) {
            this.inviteRedDot.setVisibility(show ? View.VISIBLE : View.GONE);
            boolean pending = false;

            // state 0: reward ready to claim
            for (int i = 0; i < this.inviteData.inviteRewardsCount; ++i) {
               if (this.inviteData.inviteRewards.get(i).state == 0) {
                  pending = true;
                  break;
               }
            }

            if (show) {
               pending = true;
            }

            // The badge stays while either tab still has something to claim.
            this.setCloseVisible(pending || this.returnRedDot.getVisibility() == View.VISIBLE);
            if (!pending && this.returnRedDot.getVisibility() != View.VISIBLE) {
               this.listener.decrementUnread();
            }
         } else if (tabType == 1) {
            this.returnRedDot.setVisibility(show ? View.VISIBLE : View.GONE);
            boolean pending = false;

            for (int i = 0; i < this.inviteData.returnRewardsCount; ++i) {
               if (this.inviteData.returnRewards.get(i).state == 0) {
                  pending = true;
                  break;
               }
            }

            if (show) {
               pending = true;
            }

            // Mirrors the invite branch with the roles of the two dots swapped.
            this.setCloseVisible(this.inviteRedDot.getVisibility() == View.VISIBLE || pending);
            if (!pending && this.inviteRedDot.getVisibility() != View.VISIBLE) {
               this.listener.decrementUnread();
            }
         }

      }
   }

   /**
    * Sets the icon every time, then for redType 3 scans invite rewards, and return rewards only
    * when used is not -1. Each loop stops at its first state 0 reward, and unread rises at most
    * once even when both lists have one.
    */
   public void refreshRedPoint() {
      this.setIconUrl(this.activityInfo.icon);
      if (this.activityInfo.redType == 3) {
         boolean show = false;

         int i;
         for(i = 0; i < this.inviteData.inviteRewardsCount; ++i) {
            if (this.inviteData.inviteRewards.get(i).state == 0) {
               show = true;
               this.setCloseVisible(true);
               break;
            }
         }

         if (this.inviteData.used != -1) {
            for(i = 0; i < this.inviteData.returnRewardsCount; ++i) {
               if (this.inviteData.returnRewards.get(i).state == 0) {
                  show = true;
                  this.setCloseVisible(true);
                  break;
               }
            }
         }

         if (show) {
            this.listener.incrementUnread();
         }
      }

   }

   @Override
   public View getRootView(boolean refresh) {
      // refreshRedPoint runs first, so for redType 3 the badge and unread count are set before the
      // branches below, which handle only types 0 to 2.
      View view = super.getRootView(refresh);
      this.refreshRedPoint();
      if (this.activityInfo.redType == 1) {
         // redType 1 is checked against a per-day record in RedDotStore.
         if (!RedDotStore.isType1RedeemedToday(this.activity, this.activityInfo.id)) {
            this.setCloseVisible(true);
            this.listener.incrementUnread();
         }
      } else if (this.activityInfo.redType == 2) {
         // redType 2 is checked against a record keyed by both id and redMark, so a new redMark
         // shows the badge again.
         if (!RedDotStore.isType2Redeemed(this.activity, this.activityInfo.id, this.activityInfo.redMark)) {
            this.setCloseVisible(true);
            this.listener.incrementUnread();
         }
      } else if (this.activityInfo.redType == 0) {
         // -1 is the default for an activity never recorded as viewed. setSelected stores
         // 1 when the page is shown.
         if (ActivityCache.viewedActivities.get(this.activityInfo.id, -1) == -1) {
            this.setCloseVisible(true);
            this.listener.incrementUnread();
         }
      }

      return view;
   }

   @Override
   public void onShow() {
   }

   @Override
   public void onPause() {
   }

   @Override
   public void onResume() {
   }

   @Override
   public void onHide() {
   }

   @Override
   public void onDestroy() {
   }

   @Override
   public View createContentView() {
      // Inflated without a parent, so the layout's root parameters are not applied here.
      ViewGroup root = (ViewGroup)View.inflate(this.activity, LayoutRes.activity_invite, (ViewGroup)null);
      ((TextView)root.findViewById(IdRes.invite_html_text)).setText(Html.fromHtml(this.inviteData.htmlData));
      this.codeField = (EditText)root.findViewById(IdRes.my_code_edit);
      this.conditionText = (TextView)root.findViewById(IdRes.condition_text);
      this.copyButton = (Button)root.findViewById(IdRes.copy_code_button);
      this.inviteButton = (Button)root.findViewById(IdRes.invite_rewards_button);
      this.countText = (TextView)root.findViewById(IdRes.invite_count_text);
      this.inviteRedDot = (ImageView)root.findViewById(IdRes.invite_red_dot);
      this.returnRedDot = (ImageView)root.findViewById(IdRes.return_red_dot);
      // Joins the server's condition text and a local hint with a line break.
      this.conditionText.setText(this.inviteData.condition + "\n" + this.activity.getResources().getString(StringRes.invite_condition_hint));
      // The format string receives invited first and maxInvite second.
      this.countText.setText(String.format(this.activity.getResources().getString(StringRes.invite_count_format), this.inviteData.invited, this.inviteData.maxInvite));
      this.codeField.setText(this.inviteData.myCode);
      // Keeps the code display-only: it can be shown and copied but not typed over.
      this.codeField.setFocusable(false);

      int i;
      // Sets the starting dots with the same state 0 rule as refreshRedPoint, including skipping
      // return rewards when used is -1.
      for(i = 0; i < this.inviteData.inviteRewardsCount; ++i) {
         if (this.inviteData.inviteRewards.get(i).state == 0) {
            this.inviteRedDot.setVisibility(View.VISIBLE);
            break;
         }
      }

      if (this.inviteData.used != -1) {
         for(i = 0; i < this.inviteData.returnRewardsCount; ++i) {
            if (this.inviteData.returnRewards.get(i).state == 0) {
               this.returnRedDot.setVisibility(View.VISIBLE);
               break;
            }
         }
      }

      if (TextUtils.isEmpty(this.inviteData.myCode)) {
         // With no code yet the button asks the server for one; onResult for 22026 fills the field
         // and switches the label to copy.
         this.copyButton.setText(StringRes.invite_get_code);
      } else {
         this.copyButton.setText(StringRes.copy);
      }

      this.copyButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // no code yet: request one, otherwise copy it
            if (TextUtils.isEmpty(codeField.getText())) {
               activity.showLoading();
               ProtocolManager.getInstance().send(InvitePage.this, 22026);
            } else {
               // The "clipboard" name is the value of Context.CLIPBOARD_SERVICE.
               ClipboardManager clipboard = (ClipboardManager)activity.getSystemService("clipboard");
               clipboard.setPrimaryClip(ClipData.newPlainText("invite code", codeField.getText()));
               ErrorHost.getInstance().toast.show(StringRes.invite_code_copied);
            }
         }
      });
      this.inviteButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            SoundPlayer.play((byte)0);
            // Opens the invite reward window with tab 0; the bind branch below opens it with tab
            // 1. Both pass this page so the window can reach it.
            InviteRewardPage page = new InviteRewardPage(activity, getTabParent().getTabParent(), (byte)0, InvitePage.this);
            host.showWindow(page);
         }
      });
      // Case 0 lets the player enter a code, case 1 shows the return-reward list and hides the
      // bind area, and every other value, -1 included, leaves both buttons showing only an
      // unavailable toast.
      byte used = this.inviteData.used;
      if (used == 0) {
         this.inputField = (EditText)root.findViewById(IdRes.input_code_edit);
         this.bindButton = (Button)root.findViewById(IdRes.return_rewards_button);
         this.confirmButton = (Button)root.findViewById(IdRes.bind_code_button);
         this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // An empty entry never reaches the server; it only shows a toast.
               if (TextUtils.isEmpty(inputField.getText().toString())) {
                  ErrorHost.getInstance().toast.show(StringRes.invite_code_empty);
               } else {
                  activity.showLoading();
                  Prot22025 bindProt = (Prot22025)ProtocolManager.getInstance().getProtocol(22025);
                  // The argument is set on the shared protocol object before sending, because send
                  // is given only the protocol id.
                  bindProt.setArgs(inputField.getText().toString());
                  ProtocolManager.getInstance().send(InvitePage.this, 22025);
               }
            }
         });
         this.bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               SoundPlayer.play((byte)0);
               InviteRewardPage page = new InviteRewardPage(activity, getTabParent().getTabParent(), (byte)1, InvitePage.this);
               host.showWindow(page);
            }
         });
      } else if (used == 1) {
         LinearLayout bindLayout = (LinearLayout)root.findViewById(IdRes.bind_code_layout);
         // Hides the code-entry area once a code is bound, leaving room for the list.
         bindLayout.setVisibility(View.GONE);
         this.rewardList = (ListView)root.findViewById(IdRes.return_reward_list);
         this.returnAdapter = new InvitePage.ReturnRewardAdapter();
         this.rewardList.setAdapter(this.returnAdapter);
         this.rewardList.setVisibility(View.VISIBLE);
      } else {
         this.bindButton = (Button)root.findViewById(IdRes.return_rewards_button);
         this.confirmButton = (Button)root.findViewById(IdRes.bind_code_button);
         this.bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ErrorHost.getInstance().toast.show(StringRes.invite_unavailable);
            }
         });
         this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ErrorHost.getInstance().toast.show(StringRes.invite_unavailable);
            }
         });
      }

      return root;
   }

   @Override
   public View createMenuView() {
      return null;
   }

   @Override
   public void onResult(BaseProtocol protocol) {
      // Called for every reply, matching the showLoading calls made before sending 22025 and
      // 22026.
      this.activity.hideLoading();
      switch(protocol.protID) {
      case 22024: {
         Prot22024 claimProt = (Prot22024)protocol;
         ArrayList<RewardItem> items = new ArrayList<>();
         InviteBean claimed = null;

         for (int i = 0; i < this.inviteData.returnRewardsCount; ++i) {
            InviteBean candidate = this.inviteData.returnRewards.get(i);
            // Finds the bean whose lnadmarkId matches the landmarkid echoed in the reply; if none
            // matches, nothing changes.
            if (candidate.lnadmarkId == claimProt.landmarkid) {
               claimed = candidate;
               break;
            }
         }

         if (claimed != null) {
            // Reads claimed.count entries, not rewards.size(), turning each into a type 4
            // RewardItem whose icon is the id as text.
            for (int i = 0; i < claimed.count; ++i) {
               LoginActitvityItem reward = (LoginActitvityItem)claimed.rewards.get(i);
               RewardItem item = new RewardItem();
               item.name = reward.name;
               item.count = reward.count;
               item.type = 4;
               item.icon = String.valueOf(reward.iconId);
               item.selected = false;
               items.add(item);
            }

            (new RewardDialog(this.activity, items, (byte)0)).show();
            boolean pending = false;
            // Marks the bean claimed before the rescan, so it no longer counts as pending. The
            // rescan covers both lists. Example: if it was the only state 0 reward in either list,
            // pending stays false, the badge is hidden and unread drops by one.
            claimed.state = 1;

            for (int i = 0; i < this.inviteData.returnRewardsCount; ++i) {
               if (this.inviteData.returnRewards.get(i).state == 0) {
                  pending = true;
                  break;
               }
            }

            for (int i = 0; i < this.inviteData.inviteRewardsCount; ++i) {
               if (this.inviteData.inviteRewards.get(i).state == 0) {
                  pending = true;
                  break;
               }
            }

            // ItemComparator is an inner class of Prot22023, so it needs the inviteData instance to
            // be created.
            Collections.sort(this.inviteData.returnRewards, this.inviteData.new ItemComparator());
            if (this.activityInfo.redType == 3) {
               this.setCloseVisible(pending);
               if (!pending) {
                  this.listener.decrementUnread();
               }
            }

            this.returnAdapter.notifyDataSetChanged();
         }
         break;
      }
      case 22025:
         ErrorHost.getInstance().toast.show(StringRes.invite_bind_success);
         this.confirmButton.setText(StringRes.invite_bound);
         // Disabling the button stops the same view from sending another bind request.
         this.confirmButton.setEnabled(false);
         break;
      case 22026: {
         Prot22026 codeProt = (Prot22026)protocol;
         // A non-empty field makes the next copy button click copy this code instead of asking
         // again.
         this.codeField.setText(codeProt.code);
         this.copyButton.setText(StringRes.copy);
         break;
      }
      default:
         break;
      }

   }

   @Override
   public void setSelected(boolean visible) {
      super.setSelected(visible);
      // Types 0 to 2 clear their badge the first time the page is shown and save that it was seen.
      // redType 3 is left alone here, because its badge follows claimable rewards.
      if (visible && this.isCloseVisible()) {
         if (this.activityInfo.redType == 2) {
            this.setCloseVisible(false);
            this.listener.decrementUnread();
            RedDotStore.markType2Redeemed(this.activity, this.activityInfo.id, this.activityInfo.redMark);
         } else if (this.activityInfo.redType == 1) {
            this.setCloseVisible(false);
            this.listener.decrementUnread();
            RedDotStore.markType1Redeemed(this.activity, this.activityInfo.id);
         } else if (this.activityInfo.redType == 0) {
            this.setCloseVisible(false);
            this.listener.decrementUnread();
            // Stores 1, so the -1 default check in getRootView no longer shows the badge.
            ActivityCache.viewedActivities.put(this.activityInfo.id, 1);
         }
      }

   }

   /**
    * Feeds the item grid of one return reward. rewardBean starts as the bean at the index given to
    * the constructor and is replaced each time ReturnRewardAdapter binds a row.
    */
   public class RewardGridAdapter extends BaseAdapter {
      public InviteBean rewardBean;

      public RewardGridAdapter(int index) {
         this.rewardBean = (InviteBean)inviteData.returnRewards.get(index);
      }

      @Override
      public int getCount() {
         // Uses the bean's count field as the number of grid cells.
         return this.rewardBean.count;
      }

      @Override
      public Object getItem(int position) {
         return position;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         InvitePage.RewardGridAdapter.RewardHolder holder;
         View itemView;
         if (convertView == null) {
            holder = this.new RewardHolder();
            itemView = View.inflate(activity, LayoutRes.invite_reward_grid_item, (ViewGroup)null);
            // The holder is the cell's click listener. Because bind stores the item's fields in
            // it, a click opens details for whatever the cell shows now.
            itemView.setOnClickListener(holder);
            holder.icon = (ImageView)itemView.findViewById(IdRes.reward_icon);
            holder.countText = (TextView)itemView.findViewById(IdRes.reward_count_text);
            itemView.setTag(holder);
         } else {
            holder = (InvitePage.RewardGridAdapter.RewardHolder)convertView.getTag();
            itemView = convertView;
         }

         LoginActitvityItem reward = (LoginActitvityItem)this.rewardBean.rewards.get(position);
         holder.bind(reward.name, reward.count, reward.iconId, reward.des);
         return itemView;
      }

      @Override
      public long getItemId(int position) {
         return (long)position;
      }

      public class RewardHolder implements View.OnClickListener {
         public ImageView icon;
         public TextView countText;
         public String itemName;
         public int itemCount;
         public int iconId;
         public String itemDesc;

         public void bind(String nameText, int countValue, int iconId, String descText) {
            this.itemName = nameText;
            this.itemCount = countValue;
            this.iconId = iconId;
            this.itemDesc = descText;
            ImageLoader.load(iconId, ImageType.cimelia, this.icon);
            // Prefixes the amount, so a count of 5 shows as "x5".
            this.countText.setText("x" + countValue);
         }

         @Override
         public void onClick(View view) {
            SoundPlayer.play((byte)0);
            // Opens a detail window with the name, count, icon id and description saved in bind.
            RewardClaimRequest detail = new RewardClaimRequest(activity, getTabParent().getTabParent(), this.itemName, this.itemCount, this.iconId, this.itemDesc);
            host.showWindow(detail);
         }
      }
   }

   /**
    * One row per return reward, counted by returnRewardsCount and read by position from
    * inviteData.returnRewards.
    */
   public class ReturnRewardAdapter extends BaseAdapter {
      @Override
      public int getCount() {
         return InvitePage.this.inviteData.returnRewardsCount;
      }

      @Override
      public Object getItem(int position) {
         return position;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         View itemView;
         InvitePage.ReturnRewardAdapter.ReturnRewardHolder holder;
         if (convertView == null) {
            holder = new InvitePage.ReturnRewardAdapter.ReturnRewardHolder();
            itemView = View.inflate(InvitePage.this.activity, LayoutRes.invite_return_reward_item, (ViewGroup)null);
            holder.progressBar = (ProgressBar)itemView.findViewById(IdRes.return_progress_bar);
            holder.progressText = (TextView)itemView.findViewById(IdRes.return_progress_text);
            holder.titleText = (TextView)itemView.findViewById(IdRes.return_title_text);
            holder.gridView = (GridView)itemView.findViewById(IdRes.return_reward_grid);
            holder.gridView.setSelector(new ColorDrawable(0));
            holder.doneIcon = (ImageView)itemView.findViewById(IdRes.return_claimed_icon);
            holder.actionButton = (Button)itemView.findViewById(IdRes.return_claim_button);
            holder.actionButton.setOnClickListener(holder);
            // The grid adapter starts on this position's bean, but a recycled row gets its bean
            // reset below, so it never keeps showing the first row it was built for.
            holder.rewardAdapter = new RewardGridAdapter(position);
            holder.gridView.setAdapter(holder.rewardAdapter);
            itemView.setTag(holder);
         } else {
            holder = (InvitePage.ReturnRewardAdapter.ReturnRewardHolder)convertView.getTag();
            itemView = convertView;
         }

         InviteBean bean = (InviteBean)InvitePage.this.inviteData.returnRewards.get(position);
         InvitePage.RewardGridAdapter gridAdapter = holder.rewardAdapter;
         holder.bean = bean;
         // Points the holder and its grid at the current bean before the grid refreshes, so claim
         // clicks and grid cells match the row shown.
         gridAdapter.rewardBean = bean;
         holder.titleText.setText(bean.title);
         holder.rewardAdapter.notifyDataSetChanged();
         // Only state 0 rewards can be claimed.
         holder.actionButton.setEnabled(bean.state == 0);
         if (bean.state == 1) {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift when the done icon appears.
            holder.actionButton.setVisibility(View.INVISIBLE);
            holder.doneIcon.setVisibility(View.VISIBLE);
         } else {
            holder.actionButton.setText(StringRes.claim);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.doneIcon.setVisibility(View.INVISIBLE);
         }

         long progress = bean.progress;
         long limit = bean.limit;
         // Caps progress at the limit: progress 7 with limit 5 shows "5/5" and a full bar, while
         // progress 3 with limit 5 gives 3 * 100 / 5 = 60.
         if (progress > limit) {
            progress = limit;
         }

         holder.progressText.setText(progress + "/" + bean.limit);
         holder.progressBar.setMax(100);
         // The 100L multiplier keeps the math in long before the percentage is cast to int.
         holder.progressBar.setProgress((int)(progress * 100L / bean.limit));
         return itemView;
      }

      @Override
      public long getItemId(int position) {
         return (long)position;
      }

      /**
       * One per recycled row; bean is replaced whenever the row is rebound, so a click claims the
       * reward the row currently shows.
       */
      public class ReturnRewardHolder implements View.OnClickListener {
         public TextView titleText;
         public GridView gridView;
         public Button actionButton;
         public ImageView doneIcon;
         public InvitePage.RewardGridAdapter rewardAdapter;
         public InviteBean bean;
         public TextView progressText;
         public ProgressBar progressBar;

         @Override
         public void onClick(View view) {
            Prot22024 claimProt = (Prot22024)ProtocolManager.getInstance().getProtocol(22024);
            // The reply is matched back to this bean by this id in onResult.
            claimProt.setArgs(this.bean.lnadmarkId);
            ProtocolManager.getInstance().send(InvitePage.this, 22024);
         }
      }
   }
}
