package app.ui.trade;

import app.game.core.data.UnitTypes;
import app.ui.tab2.Window;

import android.view.View;
import android.widget.LinearLayout;

import com.belleria.alribex.activity.GameActivity;

/**
 * Detail window of one reward of an activity task (22007): the reward detail, drawn from the image
 * kind of its reward type, plus the level and description of equipment.
 */
public class ActivityRewardAction extends RewardClaimRequest {

    public final int rewardType;

    /** Level of an equipment reward (type 8). */
    public byte level;

    /** Description of an equipment reward (type 8). */
    public String equipmentDesc;

    /** Quality colour of an officer reward (type 9). */
    public byte color;

    public ActivityRewardAction(Window parent, int rewardType, String image, String name,
            String desc, int count) {
        super(GameActivity.instance, parent, name, count, image, desc);
        this.rewardType = rewardType;
        imageType = UnitTypes.toImageType(rewardType);
    }

    public ActivityRewardAction(Window parent, int rewardType, String image, String name,
            String desc, int count, String equipmentDesc, byte level) {
        this(parent, rewardType, image, name, desc, count);
        this.equipmentDesc = equipmentDesc;
        this.level = level;
    }

    public ActivityRewardAction(Window parent, int rewardType, String image, String name,
            String desc, int count, byte color) {
        this(parent, rewardType, image, name, desc, count);
        this.color = color;
    }

    @Override
    public View createBody() {
        LinearLayout body = (LinearLayout) super.createBody();
        if (rewardType == UnitTypes.EQUIPMENT) {
            addLine(body, "Lv." + level);
            addLine(body, equipmentDesc);
        }
        return body;
    }
}
