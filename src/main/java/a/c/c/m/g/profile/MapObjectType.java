package a.c.c.m.g.profile;

/**
 * 点击世界地图地类型
 */
public enum MapObjectType {
    /**
     * Ordinals are the wire type codes, so the order of constants must not change.
     */
    SPACE,// 0 空地
    PLAYER,// 1 玩家城池
    NPC_D,// 2 NPC
    CHAONENGYUAN_D,// 3 超能源
    CAPITIAL,// 4 行宫
    FIELDD,// 5 农田
    CREEP,// 6 怪物
    SPCREEP,// 7 特殊怪物
    TSPCREEP,// 8 特殊怪物
    NULL_TYPE,
    STRONGHOLD
}
