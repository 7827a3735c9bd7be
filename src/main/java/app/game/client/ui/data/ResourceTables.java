package app.game.client.ui.data;

import app.res.DrawableRes;
import app.res.StringRes;

/**
 * Fixed lookup tables from game values (job, rank, rarity, level, resource kind) to the string and
 * image resources that show them.
 */
public class ResourceTables {
    /** Member job names, indexed by job. */
    public static final int[] jobNames = {
            StringRes.job_name_0, StringRes.job_name_1, StringRes.job_name_2, StringRes.job_name_3};

    /** Record rank names, indexed by rank flag; 0 is no rank. */
    public static final int[] RANK_NAMES = {
            StringRes.rank_name_0, StringRes.rank_name_1, StringRes.rank_name_2, StringRes.rank_name_3,
            StringRes.rank_name_4, StringRes.rank_name_5, StringRes.rank_name_6, StringRes.rank_name_7,
            StringRes.rank_name_8};

    /** Rank labels of generals and troops, indexed by rank. */
    public static final int[] rankLabels = {
            StringRes.rank_label_0, StringRes.rank_label_1, StringRes.rank_label_2, StringRes.rank_label_3,
            StringRes.rank_label_4};

    /** Rarity icons; rarity 1 is index 0. */
    public static final int[] rarityIcons = {
            DrawableRes.rarity_icon_1, DrawableRes.rarity_icon_2, DrawableRes.rarity_icon_3,
            DrawableRes.rarity_icon_4, DrawableRes.rarity_icon_5};

    /** City level icons, indexed by level. */
    public static final int[] levelIcons = {
            DrawableRes.level_icon_0, DrawableRes.level_icon_1, DrawableRes.level_icon_2,
            DrawableRes.level_icon_3, DrawableRes.level_icon_4, DrawableRes.level_icon_5};

    /** Resource icons: gold, teleport token, stamina, spirit, vitality. */
    public static final int[] iconIds = {
            DrawableRes.res_icon_gold, DrawableRes.res_icon_teleport, DrawableRes.res_icon_stamina,
            DrawableRes.res_icon_spirit, DrawableRes.res_icon_vitality};

    /** Resource names: teleport token, vitality, spirit, stamina, (unused), gold. */
    public static final int[] nameIds = {
            StringRes.res_name_teleport, StringRes.res_name_vitality, StringRes.res_name_spirit,
            StringRes.res_name_stamina, StringRes.res_name_4, StringRes.res_name_gold};
}
