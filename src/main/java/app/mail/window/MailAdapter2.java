/*
 * Feeds one mail group's members into a ListView, showing a checkbox on each row while select mode
 * is on and tracking which mail ids are checked. Rows read their data from game.groupProtocol.
 * notifyDataSetChanged reloads that list each time, so a replaced protocol is picked up. Tapping a
 * row toggles its selection in select mode; otherwise it marks the mail read and requests its
 * detail through protocol 9002, whose reply opens a MailDetailWindow.
 */
package app.mail.window;

import app.core.client.ui.window.mail.MailTabWindow;
import app.net.protocol.shop2.DetailProtocol;
import app.net.protocol.shop2.GroupMember;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.core.client.game.ui.hud.ErrorHost;
import app.util.Logger;
import app.util.NumberFormatter;
import app.util.SoundPlayer;

import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

public class MailAdapter2 extends BaseAdapter implements ProtocolListener {

    public ArrayList<GroupMember> mails; // 这就是列表条目的源
    public final MailTabWindow game;
    public boolean inSelectMode = false;
    public final ArrayList<Long> selectedIds = new ArrayList<>();   // 勾了哪些 mailId
    public LongSparseArray<Byte> selectedTypes = new LongSparseArray<>(); // mailId -> mailType
    /**
     * Set to 0 by the constructor; it chooses the group that setAllSelected, markMailRead and
     * notifyDataSetChanged read.
     */
    public final byte mailType;

    public MailAdapter2(MailTabWindow game) {
        super();
        this.game = game;
        mailType = 0;
        mails = game.groupProtocol.groups.get((byte)0).members;
    }

    /**
     * Adds an id only once, so repeated taps or select-all never duplicate it, and records its
     * type in step with it; contains is a linear scan.
     */
    public final void select(long id, byte type) {
        if (!selectedIds.contains(id)) {
            selectedIds.add(id);
            selectedTypes.put(id, type);
        }
    }

    public boolean isSelectMode() { return inSelectMode; }

    @Override
    public int getCount() {
        return mails.size();
    }

    @Override
    public Object getItem(int index) {
        // Returns the position itself, not the mail; a caller that wants the GroupMember must
        // index mails.
        return index;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MailHolder mailHolder = null;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(GameActivity.instance);
            view = inflater.inflate(ResourceIds.mail_list_item, null);
            mailHolder = new MailHolder();
            int[] textIds = new int[]{
                    IdRes.mail_title,
                    IdRes.mail_sender,
                    IdRes.mail_time,
            };
            mailHolder.titles = new TextView[textIds.length];
            for (int j = 0; j < textIds.length; ++j) {
                mailHolder.titles[j] = (TextView) view.findViewById(textIds[j]);
            }
            mailHolder.checkBox = view.findViewById(IdRes.mail_check);
            mailHolder.icon = view.findViewById(IdRes.mail_icon);
            // 点击时读取 holder 上当前绑定的邮件
            final MailHolder capturedHolder = mailHolder;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundPlayer.play((byte) 0);
                    MailHolder holder = capturedHolder;
                    if (isSelectModeOf(MailAdapter2.this)) {
                        long id = holder.mailId;
                        // The checkbox, bound from selectedIds in getView, decides whether the tap
                        // adds or removes the id; the box is then flipped to match.
                        if (!holder.checkBox.isChecked()) {
                            addSelectedOf(MailAdapter2.this, id, capturedHolder.mailType);
                            capturedHolder.checkBox.setChecked(true);
                        } else {
                            removeSelectedOf(MailAdapter2.this, id);
                            capturedHolder.checkBox.setChecked(false);
                        }
                    } else {
                        long id = holder.mailId;
                        markReadOf(MailAdapter2.this, id);
                    }
                }
            });

            view.setTag(mailHolder);
        } else {
            mailHolder = (MailHolder) view.getTag();
        }
        // Guards positions past the current list; in that case the row keeps the texts and ids
        // from its last binding.
        if (i < mails.size()) {
            GroupMember mail = mails.get(i);
            // Rows with memberRole 1 and a non-zero online value use the read colour on all three
            // texts; the rest use the title and body colours. markMailRead sets memberRole to 1,
            // so a tapped row turns to the read colour when it is redrawn.
            if (mail.memberRole == 1 && mail.online != 0) {
                for (int j = 0, q = mailHolder.titles.length; j < q; ++j) {
                    mailHolder.titles[j].setTextColor(GameActivity.instance.getResources().getColor(ColorRes.mail_read_text));
                }
            } else {
                mailHolder.titles[0].setTextColor(GameActivity.instance.getResources().getColor(ColorRes.mail_title_text));
                mailHolder.titles[1].setTextColor(GameActivity.instance.getResources().getColor(ColorRes.mail_body_text));
                mailHolder.titles[2].setTextColor(GameActivity.instance.getResources().getColor(ColorRes.mail_body_text));
            }

            // INVISIBLE keeps the icon's space in the layout, so row text does not shift from one
            // mail to the next.
            if (mail.online == 0) {
                mailHolder.icon.setVisibility(View.VISIBLE);
            } else {
                mailHolder.icon.setVisibility(View.INVISIBLE);
            }

            Long mailId = mail.memberId;
            // A recycled view must have its box reset from selectedIds, or it would show the
            // previous mail's state.
            mailHolder.checkBox.setChecked(selectedIds.contains(mailId));
            String formatDate = NumberFormatter.formatTime(mail.joinTime);
            mailHolder.titles[0].setText(mail.title);
            mailHolder.titles[2].setText(formatDate);
            mailHolder.titles[1].setText(mail.memberName);
            // Stored on the holder because the click listener is created once per view. It must
            // read the mail bound now, not the one bound when the view was inflated.
            mailHolder.mailId = mail.memberId;
            mailHolder.mailType = mail.online;
        }

        if (inSelectMode) {
            mailHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            mailHolder.checkBox.setVisibility(View.GONE);
        }

        // Alternates backgrounds by position: rows 0 and 2 get the even drawable, rows 1 and 3 the
        // odd one.
        view.setBackgroundResource(i % 2 == 0? DrawableRes.list_item_even : DrawableRes.list_item_odd);
        return view;
    }

    /**
     * Returns the live list, not a copy, so anything that clears the selection also empties what a
     * caller holds.
     */
    public ArrayList<Long> getSelectedIds() { return selectedIds; }

    public final void deselect(long id) {
        if (selectedIds.contains(id)) {
            // With a long argument, ArrayList<Long>.remove resolves to remove(Object) through
            // boxing, so this removes the matching id rather than an index.
            selectedIds.remove(id);
            selectedTypes.remove(id);
        }
    }

    public void setSelectMode(boolean active) {
        inSelectMode = active;
        // Leaving select mode also drops every checked id, so no selection carries into the next
        // session.
        if (!active) {
            setAllSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears both maps and leaves select mode in one step, redrawing once.
     */
    public void clearSelection() {
        selectedIds.clear();
        selectedTypes.clear();
        inSelectMode = false;
        notifyDataSetChanged();
    }

    public void setAllSelected(boolean selected) {
        if (selected) {
            // Walks the group for mailType and selects each member, pairing its id with its online
            // value as the type. For example, with three members and one already checked, select
            // adds two.
            for (int i=0; i<game.groupProtocol.groups.get(mailType).members.size(); i++) {
                select(game.groupProtocol.groups.get(mailType).members.get(i).memberId, game.groupProtocol.groups.get(mailType).members.get(i).online);
            }
        } else {
            selectedIds.clear();
            selectedTypes.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onResult(BaseProtocol protocol) {
        switch (protocol.protID) {
            case 9002:
                game.detailProtocol = (DetailProtocol) protocol;
                // On success the detail window is shown; otherwise errInfo is toasted. Loading is
                // hidden on both paths.
                if (protocol.stateCode == 1) {
                    MailDetailWindow w = new MailDetailWindow(game);
                    GameActivity.instance.hideLoading();
                    GameActivity.instance.uiManager.showWindow(w);
                } else {
                    ErrorHost.getInstance().toast.show(protocol.errInfo);
                }
                GameActivity.instance.hideLoading();
                break;
        }
    }

    public final void markMailRead(long mailId) {
        // The member is marked read locally before the request, so it stays marked even if the
        // 9002 call fails. This assumes findMember locates the id and that game.detailProtocol
        // already exists, since that object is reused as the request.
        game.groupProtocol.groups.get(mailType).findMember(mailId).memberRole = 1;
        game.detailProtocol.setFlagAndMailId(mailType, mailId);
        Logger.debug("prot9001 mailType======", mailType+"");
        GameActivity.instance.showLoading();
        ProtocolManager.getInstance().send(this, 9002);
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloads from game.groupProtocol, so a new GroupProtocol stored by MailWindow.onResult is
        // reflected in getCount and getView.
        this.mails = game.groupProtocol.groups.get(mailType).members;
        super.notifyDataSetChanged();
    }

    /**
     * Per-row view cache stored as the view's tag; mailId stays -1 until the row is first bound.
     */
    public class MailHolder {
        public long mailId = -1;
        public TextView[] titles;
        public CheckBox checkBox;
        public ImageView icon;

        public byte mailType;

    }

    /**
     * Static forwards used by the row click listener; each one calls the matching instance method.
     */
    public static boolean isSelectModeOf(MailAdapter2 a) {
        return a.inSelectMode;
    }

    public static void addSelectedOf(MailAdapter2 a, long id, byte mailType) {
        a.select(id, mailType);
    }

    public static void removeSelectedOf(MailAdapter2 a, long id) {
        a.deselect(id);
    }

    public static void markReadOf(MailAdapter2 a, long id) {
        a.markMailRead(id);
    }
}
