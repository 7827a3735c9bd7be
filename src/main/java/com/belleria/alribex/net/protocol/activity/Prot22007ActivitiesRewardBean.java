package com.belleria.alribex.net.protocol.activity;

/**
 * One gift of a 22007 activity item; level and equipmentDesc come with type 8, color with type 9.
 */
public class Prot22007ActivitiesRewardBean {
    /** 奖励类型 */
    public int rewardType;
    /** 奖励图片 */
    public String rewardImage;
    /** 奖励名称 */
    public String rewardName;
    /** 奖励数量 */
    public int rewardCnt;
    /** 等阶（类型 8） */
    public byte level;
    /** 装备描述（类型 8） */
    public String equipmentDesc;
    /** 颜色（类型 9） */
    public byte color;
    /** 奖励描述 */
    public String rewardDes;
}
