package com.belleria.alribex.net.protocol.activity;

/**
 * One activity of the 22001 list: name, id, icon, time limit, type and red-dot settings.
 */
public class ActivityInfo {
    /** 活动名 */
    public String name;
    /** 活动ID */
    public int id;
    /** 活动图标 */
    public String icon;
    /** 是否限时 */
    public boolean isLimit;
    /** 剩余时间（毫秒），仅限时活动有效 */
    public long time;
    /** 活动类型，2 为跳转 */
    public int activityType;
    /** 跳转类型，仅 activityType 为 2 时有效 */
    public byte turnType;
    /** 所属分组 */
    public int groupId;
    /** 红点类型 */
    public int redType;
    /** 红点标记，仅 redType 为 2 时有效 */
    public long redMark;
    /** 注册天数限制，0 为不限 */
    public int regDaysLimit;
}
