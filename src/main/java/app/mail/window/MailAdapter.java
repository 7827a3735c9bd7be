/*
 * Lists the mail entries of bucket `mailType` (1) held by `gameState.groupProtocol` in a ListView,
 * and keeps a selection for batch actions. In edit mode, tapping a row toggles its id in
 * `selectedIds` and its `online` byte in `selectedTypes`. Outside edit mode, tapping a row sets
 * the entry's `memberRole` to 1, stores type and id in `detailProtocol` and sends request 9002.
 * `onResult` then opens `MailDetailWindow` on state code 1 or toasts `errInfo`. Each row's click
 * listener is made once per inflated view and reads the holder's `mailId` and `type`, which
 * `getView` rewrites on every bind, so a recycled row acts on the entry it currently shows.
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

public class MailAdapter extends BaseAdapter implements ProtocolListener {
    /**
     * `getCount`, `getItem` and `getView` read this reference directly, so after `groupProtocol`
     * is replaced they keep showing the old list until `notifyDataSetChanged` runs.
     */
    public ArrayList<GroupMember> mails;
    public final MailTabWindow gameState;
    public boolean editMode = false;

    public MailAdapter(MailTabWindow gameState) {
        this.gameState = gameState;
        mailType = 1;
        // This is the bucket's own list. It is re-read in notifyDataSetChanged because each 9001
        // answer replaces groupProtocol.
        mails = gameState.groupProtocol.groups
                .get(mailType).members;
    }

    /**
     * Caches the three text views, checkbox and icon found once per inflated row, together with
     * the id and `online` value of the entry last bound to it.
     */
    public class ViewHolder {
        public TextView[] textViews;
        public CheckBox checkBox;
        /**
         * Stays -1 until the first bind; a row bound at a position past `mails.size()` keeps the
         * values of its previous entry.
         */
        public long mailId = -1;
        public byte type;
        public ImageView icon;
    }

    public boolean isEditing() {
        return editMode;
    }

    public ArrayList<Long> getSelectedIds() {
        return selectedIds;
    }

    public final byte mailType;

    /**
     * Keeps selection order and is the list handed out by `getSelectedIds`; `addSelected` and
     * `removeSelected` change it together with `selectedTypes`, so both always hold the same ids.
     */
    public final ArrayList<Long> selectedIds = new ArrayList<>();
    public LongSparseArray<Byte> selectedTypes = new LongSparseArray<>();

    @Override
    public int getCount() {
        return mails.size();
    }

    @Override
    public Object getItem(int position) {
        return mails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order and do not stay with an entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(GameActivity.instance).inflate(ResourceIds.resUpperZ3, null);
            holder = new ViewHolder();
            int[] textids = {
                    IdRes.aj,
                    IdRes.Yi,
                    IdRes.Wi
            };
            holder.textViews = new TextView[textids.length];

            for (int i = 0; i < textids.length; i++) {
                holder.textViews[i] = (TextView) convertView.findViewById(textids[i]);
            }
            holder.checkBox = (CheckBox) convertView.findViewById(IdRes.zi);
            holder.icon = (ImageView) convertView.findViewById(IdRes.bj);
            // A final copy lets the listener capture the holder; the listener reads its fields at
            // click time, not at creation.
            final ViewHolder _holder = holder;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundPlayer.play((byte) 0);
                    // In edit mode the checkbox's current state decides the toggle, and the box is
                    // flipped by hand because the row, not the box, receives the click.
                    if (isEditing()) {
                        long id = _holder.mailId;
                        CheckBox checkBox = _holder.checkBox;
                        if (checkBox.isChecked()) {
                            deselectItem(MailAdapter.this, id);
                            checkBox.setChecked(false);
                        } else {
                            selectItem(MailAdapter.this, id, _holder.type);
                            checkBox.setChecked(true);
                        }
                    } else {
                        readMail(MailAdapter.this, _holder.mailId);
                    }
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Guards against a bind for a position the current list no longer has, such as when the
        // list shrank before the view refreshed.
        if (position < mails.size()) {
            GroupMember mail = mails.get(position);
            // For example, `memberRole` 1 with `online` 2 gives false, so all three texts take
            // `ColorRes.e`. `memberRole` 0 gives true, so the title takes `n` and the other two
            // take `q`.
            boolean isRead = mail.memberRole != 1 || mail.online == 0;
            if (!isRead) {
                final int count = holder.textViews.length;
                for (int i = 0; i < count; i++) {
                    holder.textViews[i].setTextColor(GameActivity.instance.getResources().getColor(ColorRes.e));
                }
            } else {
                holder.textViews[0].setTextColor(GameActivity.instance.getResources().getColor(ColorRes.n));
                holder.textViews[1].setTextColor(GameActivity.instance.getResources().getColor(ColorRes.q));
                holder.textViews[2].setTextColor(GameActivity.instance.getResources().getColor(ColorRes.q));
            }
            if (mail.online == 0) {
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift between entries.
                holder.icon.setVisibility(View.INVISIBLE);

            }

            // Boxed so that `contains` compares by `equals` against the boxed ids in the list.
            Long id = mail.memberId;
            boolean selected = selectedIds.contains(id);
            // Set on every bind because a recycled view still carries the previous row's check
            // state.
            holder.checkBox.setChecked(selected);

            String dateString = NumberFormatter.formatTime(mail.joinTime );
            holder.textViews[0].setText(mail.title);
            holder.textViews[2].setText(dateString);

            holder.textViews[1].setText(mail.memberName);
            holder.mailId = mail.memberId;
            // This `online` byte is what a later tap passes to `selectItem` as the type.
            holder.type= mail.online;
        }
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // Rows alternate backgrounds: even positions use `L` and odd ones use `M`, so position 3
        // gets `M`.
        int drawerResId
                = position % 2 == 0
                ? DrawableRes.L
                : DrawableRes.M;
        convertView.setBackgroundResource(drawerResId);
        return convertView;
    }

    public static void readMail(MailAdapter adapter, long id) {
        adapter.markRead(id);
    }

    public final void markRead(long id) {
        GroupMember mail = gameState.groupProtocol.groups.get(mailType).findMember(id);
        // This changes the shared entry, so the next bind of its row evaluates `isRead` with
        // `memberRole` 1.
        mail.memberRole = 1;
        gameState.detailProtocol.setFlagAndMailId(mailType, id);
        Logger.debug("prot9001 mailType======", "" + (int) mailType);
        // The loading overlay shown here is hidden in `onResult` on both outcomes.
        GameActivity.instance.showLoading();
        ProtocolManager.getInstance().sendRequest(this, 9002);
    }

    public static void selectItem(MailAdapter adapter, long id, byte type) {
        adapter.addSelected(id,type);
    }


    public static void deselectItem(MailAdapter adapter, long id) {
        adapter.removeSelected(id);
    }

    public final void addSelected(long mailId, byte type) {
        // A duplicate id is ignored, so repeated select-all calls do not add it twice.
        if (!selectedIds.contains(mailId)) {
            selectedIds.add(mailId);
            selectedTypes.put(mailId, type);
        }
    }

    public final void removeSelected(long mailId) {
        if (selectedIds.contains(mailId)) {
            // `Long.valueOf` makes this `remove(Object)`; a plain long would widen to
            // `remove(int)` only after a cast and would treat the id as an index.
            selectedIds.remove(Long.valueOf(mailId));
            selectedTypes.remove(mailId);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!this.editMode) {
            // Leaving edit mode drops the whole selection, so a later edit session starts empty.
            selectAll(false);
        }
        notifyDataSetChanged();
    }

    public void clearSelected() {
        selectedIds.clear();
        selectedTypes.clear();
        // Leaves edit mode directly without going through `setEditMode`.
        editMode = false;
        notifyDataSetChanged();
    }

    public void selectAll(boolean select) {
        if (select) {
            for (int i = 0; i < gameState.groupProtocol.groups.get(mailType).members.size(); i++) {
                // Reads the bucket from `gameState` again rather than `mails`, so it selects every
                // member of the current answer. `addSelected` skips ids that are already selected.
                addSelected(gameState.groupProtocol.groups.get(mailType).members.get(i).memberId,gameState.groupProtocol.groups.get(mailType).members.get(i).online);
            }
        } else {
            selectedIds.clear();
            selectedTypes.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Re-read before `super` so the list's following `getCount` and `getView` calls see the
        // new bucket.
        mails = gameState.groupProtocol.groups.get(mailType).members;
        super.notifyDataSetChanged();
    }

    @Override
    public void onResult(BaseProtocol prot) {
        switch (prot.protID) {
            case 9002: {
                // Stored even on a failed state code.
                gameState.detailProtocol = (DetailProtocol) prot;
                if (prot.stateCode == 1) {
                    MailDetailWindow ep = new MailDetailWindow(gameState);
                    GameActivity.instance.hideLoading();
                    GameActivity.instance.uiManager.showWindow(ep);
                } else {
                    ErrorHost.getInstance().toast.show(prot.errInfo);
                }
                GameActivity.instance.hideLoading();
                break;
            }
            default:
                break;
        }
    }
}
