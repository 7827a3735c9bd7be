/*
 * Shows a list of ShopItem entries as rank rows, reusing each row's views through a ViewHolder
 * kept in the row's tag. setEntries and setSelectedPosition only store their values, and getView
 * reads them the next time the list binds its rows. Each row shows the rank, a formatted level,
 * the name, three numeric counters, a star image picked by quality, a remote-loaded image, a badge
 * for ranks 1 to 3 and a marker for the selected rank.
 */
package ui.ranklist;

import app.net.ImageLoader;
import app.net.ImageType;
import app.net.msg.push.ShopItem;
import app.game.client.ui.window.board.ParentScreen;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.alribex.layout.view.GradientTextView;

import java.util.ArrayList;

public class RankListAdapter extends BaseAdapter {

	/**
	 * Indexed by quality minus one, so quality must be 1 to 5: quality 3 uses star3, and a value
	 * outside that range fails the array lookup in getView.
	 */
	final static int[] STAR_IMAGES = { DrawableRes.star1, DrawableRes.star2,
			DrawableRes.star3, DrawableRes.star4, DrawableRes.star5 };

	private final Context context;

	class ViewHolder {
		TextView rankNumber;
		GradientTextView levelText;
		TextView nameText;
		TextView scoreText;
		TextView winText;
		TextView lossText;
		ImageView rankIcon;
		ImageView flagIcon;
		ImageView statusIcon;
		ImageView newIcon;
		ImageView selectedIcon;
	}

	ArrayList<ShopItem> entries;
	/**
	 * Holds a rank value, not a list index: getView compares it with each entry's count. -1 means
	 * no selection, and the field starts at 0 until it is set.
	 */
	private int selectedPosition;

	public RankListAdapter(Context context) {
		this.context = context;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public void setEntries(ArrayList<ShopItem> entries) {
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

		// The row id is the entry's uid, and -1 is returned only while no list has been set.
		return entries.get(position).uid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This new holder is kept only for a newly inflated row. A reused row replaces it with the
		// holder already stored in its tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = View.inflate(context, ResourceIds.rankListItem, null);
			/* 排名 */
			holder.rankNumber = (TextView) convertView
					.findViewById(IdRes.rankText);
			holder.levelText = (GradientTextView) convertView
					.findViewById(IdRes.levelText);
			/* 名称 */
			holder.nameText = (TextView) convertView
					.findViewById(IdRes.nameText);
			holder.scoreText = (TextView) convertView
					.findViewById(IdRes.scoreText);
			holder.winText = (TextView) convertView
					.findViewById(IdRes.winText);
			holder.lossText = (TextView) convertView
					.findViewById(IdRes.lossText);
			holder.rankIcon = (ImageView) convertView
					.findViewById(IdRes.starIcon);
			holder.flagIcon = (ImageView) convertView
					.findViewById(IdRes.officerIcon);
			/* 前三名图标 */
			holder.statusIcon = (ImageView) convertView
					.findViewById(IdRes.topRankIcon);
			holder.newIcon = (ImageView) convertView
					.findViewById(IdRes.newIcon);
			/* 选中标识 */
			holder.selectedIcon = (ImageView) convertView
					.findViewById(IdRes.selectedIcon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ShopItem entry = entries.get(position);

		// The placeholder is set first so that a reused row does not go on showing the previous
		// entry's image while the load for this entry has not set one.
		holder.flagIcon.setImageResource(DrawableRes.officerPlaceholder);
		ImageLoader.load(entry.itemId, ImageType.officer,
				holder.flagIcon);

		/* 前三名图标 */
		if (entry.count <= 3) {
			// rankIcons is indexed by rank minus one, so rank 1 uses index 0. This branch
			// assumes the rank is at least 1.
			holder.statusIcon
					.setImageResource(ParentScreen.rankIcons[entry.count - 1]);
			holder.statusIcon.setVisibility(View.VISIBLE);
		} else {
			holder.statusIcon.setVisibility(View.INVISIBLE);
		}

		/* 排名 */
		holder.rankNumber.setText(Integer.toString(entry.count));
		String format = context.getString(StringRes.levelFormat);
		// The level text is the levelFormat string resource filled with the entry's price.
		holder.levelText.setText(String.format(format, entry.price));
		/* 名称 */
		holder.nameText.setText(entry.title);
		holder.scoreText.setText(String.valueOf(entry.discount));
		holder.winText.setText(String.valueOf(entry.stock));
		holder.lossText.setText(String.valueOf(entry.limit));
		holder.rankIcon.setImageResource(STAR_IMAGES[entry.quality-1]);
		// Only flag 1 shows the new icon. Any other value uses GONE, so the icon takes no space in
		// the row.
		holder.newIcon.setVisibility(entry.flag == 1 ? View.VISIBLE
				: View.GONE);

		// The selected marker follows the rank, not the position: with selectedPosition 5, the row
		// whose count is 5 is marked wherever it sits in the list.
		if (selectedPosition != -1 && entry.count == selectedPosition) {
			/* 选中标识 */
			holder.selectedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.selectedIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
