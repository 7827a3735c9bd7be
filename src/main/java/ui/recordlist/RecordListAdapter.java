/*
 * Shows RecordEntry rows in one of two layouts chosen by the adapter's type: type 0 uses the
 * record layout with six texts and a frame image, and any other type uses the history layout with
 * four texts. Each row is clickable: its holder is also its click listener and starts a
 * TroopSpeedupTask with the shown entry's recordId and the page. Row backgrounds alternate by
 * position, and a selected background marks the entry whose rank matches the selection.
 */
package ui.recordlist;

import app.net.ImageLoader;
import app.net.ImageType;
import app.net.msg.push.RecordEntry;
import app.util.SoundPlayer;
import app.game.client.ui.window.board.ParentScreen;
import app.ui.tab2.Window;
import app.game.troop.command.TroopSpeedupTask;
import app.game.client.ui.data.ResourceTables;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class RecordListAdapter extends BaseAdapter {

	private final Context context;

	/**
	 * The holder is both the tag and the click listener of its row. entryId is rewritten on every
	 * bind, so a reused row acts on the entry it now shows.
	 */
	class ViewHolder implements View.OnClickListener {
		long entryId;
		TextView[] textViews;
		ImageView frameIcon;
		ImageView headIcon;
		ImageView rankIcon;

		@Override
		public void onClick(View v) {
			SoundPlayer.play((byte) 0);
			new TroopSpeedupTask(entryId, page).start();
		}

	}

	/**
	 * Fixed at construction, so every row in one adapter uses the same layout and a reused row
	 * always has the text slots the branches below expect.
	 */
	byte type;
	ArrayList<RecordEntry> entries;
	private int selectedPosition;
	private Window page;

	public RecordListAdapter(Context context, Window page, byte type) {
		this.context = context;
		this.type = type;
		this.page = page;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public void setEntries(ArrayList<RecordEntry> entries) {
		this.entries = entries;
	}

	@Override
	public int getCount() {
		if (entries == null) {
			return 0;
		}

		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		if (entries == null) {
			return null;
		}

		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		if (entries == null) {
			return -1;
		}

		return entries.get(position).recordId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;		

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			holder = new ViewHolder();
			if (type == 0) {
				convertView = inflater
						.inflate(ResourceIds.recordListItem, null);
				// The order of these ids fixes the textViews indices used later: 0 rank, 1 title,
				// 2 flag name, 3 owner, 4 created time, 5 state.
				int[] viewIds = new int[] { IdRes.recordRankText,
						IdRes.recordTitleText, IdRes.recordFlagText, IdRes.recordOwnerText,
						IdRes.recordCreatedAtText, IdRes.recordStateText };
				holder.textViews = new TextView[viewIds.length];
				for (int i = 0; i < viewIds.length; ++i) {
					holder.textViews[i] = (TextView) convertView
							.findViewById(viewIds[i]);
				}
				holder.frameIcon = (ImageView) convertView
						.findViewById(IdRes.recordRankImage);
			} else {
				convertView = inflater
						.inflate(ResourceIds.historyListItem, null);
				// History rows use indices 0 rank, 1 title, 2 owner and 3 expiry, and have no
				// frame image.
				int[] viewIds = new int[] { IdRes.recordRankText,
						IdRes.recordTitleText, IdRes.recordOwnerText, IdRes.recordExpireAtText };
				holder.textViews = new TextView[viewIds.length];
				for (int i = 0; i < viewIds.length; ++i) {
					holder.textViews[i] = (TextView) convertView
							.findViewById(viewIds[i]);
				}
			}
			holder.headIcon = (ImageView) convertView
					.findViewById(IdRes.recordHeadIcon);
			holder.rankIcon = (ImageView) convertView
					.findViewById(IdRes.recordTopRankIcon);
			convertView.setOnClickListener(holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Even positions get the even background, so position 3 gets the odd one. The selected
		// background below overrides either.
		int displayType = position % 2 == 0 ? DrawableRes.rowEvenBackground : DrawableRes.rowOddBackground;
		RecordEntry entry = entries.get(position);
		// As in the rank list, the selection is matched against the entry's rank held in type, not
		// against the list position.
		if (selectedPosition != -1 && entry.type == selectedPosition) {
			displayType = DrawableRes.rowSelectedBackground;
		}

		/* 排名图标 */
		if (entry.type <= 3) {
			holder.rankIcon
					.setImageResource(ParentScreen.rankIcons[entry.type - 1]);
			holder.rankIcon.setVisibility(View.VISIBLE);
		} else {
			holder.rankIcon.setVisibility(View.INVISIBLE);
		}
		/* 排名 */
		holder.textViews[0].setText("" + entry.type);
		/* 名称 */
		holder.textViews[1].setText(entry.title);
		// This check must agree with the layout choice above: only the type 0 layout has textViews
		// 4 and 5 and a frameIcon.
		if (type == RecordListHelper.TYPE_RECORD) {
			// The flag selects a name from RANK_NAMES by index, so it must be a valid index there.
			holder.textViews[2].setText(ResourceTables.RANK_NAMES[entry.flag]);
			holder.textViews[3].setText(entry.owner);
			holder.textViews[4].setText("" + entry.createdAt);
			holder.textViews[5].setText("" + (int) entry.state);

			// A flag of 0 or below clears the frame image with resource 0. A positive flag loads
			// the matching rank image.
			if (entry.flag <= 0) {
				holder.frameIcon
						.setImageResource(0);
			} else {
				ImageLoader.load(entry.flag, ImageType.rank,
						holder.frameIcon);
			}
		} else {
			holder.textViews[2].setText(entry.owner);
			holder.textViews[3].setText("" + entry.expireAt);
		}
		ImageLoader.load(entry.level, ImageType.head,
				holder.headIcon);
		holder.entryId = entry.recordId;
		convertView.setBackgroundResource(displayType);

		return convertView;
	}
}
