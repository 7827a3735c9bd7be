package com.belleria.alribex.net.protocol.activity;

import java.util.ArrayList;

/**
 * One invite reward stage of 22019 and 22023: its state, progress and reward items.
 */
public class InviteBean {
    /** 奖励ID */
    public int lnadmarkId;
    /** 0：邀请类 1：归来类（22023） */
    public byte subtype;
    /** 领取状态：0 可领取，1 已领取 */
    public byte state;
    public String title;
    /** 奖品数量 */
    public byte count;
    public ArrayList<LoginActitvityItem> rewards;
    /** 当前进度 */
    public long progress;
    /** 目标进度 */
    public long limit;
}
