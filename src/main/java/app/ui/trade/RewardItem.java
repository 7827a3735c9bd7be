package app.ui.trade;

/**
 * One reward (item, resource or card) as the reward protocols fill it and the reward grids and
 * dialogs show it.
 */
public class RewardItem {
    public String id;

    public int itemId;

    public int rewardId;

    public int groupId;

    public int index;

    /** Reward category; the activity pages set 4 for an item. */
    public int type;

    public String name;

    public String title;

    public String description;

    public String icon;

    public int count;

    public String countText;

    public int level;

    public int quality;

    public int rate;

    public boolean selected;
}
