package app.game.client.ui.window.board;

import android.text.InputType;

import app.res.StringRes;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/**
 * Searches a ranking board for a rank: the same search as RankDialog, with the rank typed as a
 * number in place of a name.
 */
public class RecordDialog extends RankDialog {

    public RecordDialog(GameActivity activity, byte type, byte sort, Window parent) {
        super(activity, type, sort, parent);
        title = activity.getString(StringRes.recordSearchTitle);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
