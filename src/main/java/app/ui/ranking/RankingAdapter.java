/*
 * Binds MemberInfo records to ranking rows in list order and makes each row start a player action
 * for its member. getView reuses rows through a ViewHolder kept as the row's tag. It sets an
 * alternating or selected background, a rank icon for levels 1 to 3, the level, the name, a
 * formatted count, a job name and a role badge. It also replaces the row's click listener on every
 * bind. The owner supplies the list and the highlighted level through setItems and
 * setSelectedType.
 */
package app.ui.ranking;

import app.util.SoundPlayer;
import app.net.ImageLoader;
import app.net.ImageType;
import app.net.msg.push.MemberInfo;
import app.game.client.ui.command.player.action.PlayerActionCommand;
import app.game.client.ui.command.player.params.PlayerActionParams;
import app.game.client.ui.data.ResourceTables;
import app.game.client.ui.window.board.ParentScreen;
import app.ui.tab2.Window;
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

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

public class RankingAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<MemberInfo> items;
    /**
     * Format string read once from resources; getView fills it with each member's job value.
     */
    private final String countFormat;
    /**
     * Level to highlight; -1 turns highlighting off.
     */
    private int selectedType;
    private final Window host;

    public RankingAdapter(Context ctx, Window pr)
    {
        context = ctx;
        countFormat = context.getString(StringRes.countFormatText);
        host = pr;
    }

    public void setSelectedType(int t)
    {
        selectedType = t;
    }

    public void setItems(ArrayList<MemberInfo> items)
    {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows show before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the member's online value. It is -1 while no list is set.
        return items == null ? -1 : items.get(position).online;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row has its views looked up once and kept as its tag, and a recycled row reads
        // them back from that tag.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(GameActivity.instance, ResourceIds.rankingItem, null);
            viewHolder = new ViewHolder();
            viewHolder.levelText = (TextView) convertView.findViewById(IdRes.rankLevel);
            viewHolder.countText = (TextView) convertView.findViewById(IdRes.rankPower);
            viewHolder.nameText = (TextView) convertView.findViewById(IdRes.rankName);
            viewHolder.jobText = (TextView) convertView.findViewById(IdRes.rankJob);
            viewHolder.rankIcon = (ImageView) convertView.findViewById(IdRes.rankIcon);
            viewHolder.roleIcon = (ImageView) convertView.findViewById(IdRes.roleIcon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MemberInfo member = items.get(position);
        // Position 0 gets the even background and position 1 the odd one. If selectedType is 3, a
        // member with level 3 gets the selected background instead.
        int rl = position % 2 == 0 ? DrawableRes.rowEvenBg : DrawableRes.rowOddBg;
        rl = selectedType == -1 || member.level != selectedType ? rl : DrawableRes.rankSelectedBg;
        convertView.setBackgroundResource(rl);
        // Levels 1 to 3 show rankIcons[level - 1]. Other rows hide the icon so a recycled row
        // doesn't keep an earlier one, and INVISIBLE keeps its space.
        if (member.level <= 3) {
            viewHolder.rankIcon.setImageResource(ParentScreen.rankIcons[member.level - 1]);
            viewHolder.rankIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rankIcon.setVisibility(View.INVISIBLE);
        }
        viewHolder.levelText.setText(Integer.toString(member.level));
        viewHolder.nameText.setText(member.name);
        viewHolder.countText.setText(String.format(countFormat, member.job));
        // member.power is the index into the jobNames table.
        viewHolder.jobText.setText(ResourceTables.jobNames[member.power]);
        ImageLoader.load(member.role, ImageType.badget, viewHolder.roleIcon);
        // A fresh listener on each bind captures this position's member, so a recycled row acts on
        // the member it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play((byte) 0);
                PlayerActionParams pap = new PlayerActionParams();
                pap.playerId = member.playerId;
                pap.host = host;
                PlayerActionCommand cmd = new PlayerActionCommand(pap);
                cmd.execute();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView levelText;
        TextView countText;
        TextView nameText;
        TextView jobText;
        ImageView rankIcon;
        ImageView roleIcon;
    }
}
