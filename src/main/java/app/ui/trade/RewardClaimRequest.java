package app.ui.trade;

import app.net.ImageLoader;
import app.net.ImageType;
import app.game.core.data.UnitTypes;
import app.ui.tab2.PlainContentWindow;
import app.ui.tab2.Window;
import app.util.NumberFormatter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * Detail window of one reward item, opened from a reward cell: its icon, count and description
 * under its name as the title.
 */
public class RewardClaimRequest extends PlainContentWindow {

    /** Image id of the icon, a number or a name. */
    public final Object iconId;

    public final int count;

    public final String description;

    /** Kind of image the icon is drawn from. */
    public ImageType imageType = ImageType.cimelia;

    public RewardClaimRequest(GameActivity activity, Window parent, String name, int count,
            Object iconId, String description) {
        super(activity, parent);
        setTitle(name);
        this.count = count;
        this.iconId = iconId;
        this.description = description;
    }

    /** A reward of this type (see UnitTypes), with no description: its icon is of that kind. */
    public RewardClaimRequest(GameActivity activity, Window parent, String name, int count,
            Object iconId, int type) {
        this(activity, parent, name, count, iconId, (String) null);
        imageType = UnitTypes.toImageType(type);
    }

    @Override
    public View createBody() {
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView icon = new ImageView(activity);
        ImageLoader.load(iconId, imageType, icon);
        body.addView(icon);

        TextView countText = new TextView(activity);
        countText.setText("x" + NumberFormatter.formatCount(count));
        body.addView(countText);

        addLine(body, description);
        return body;
    }
}
