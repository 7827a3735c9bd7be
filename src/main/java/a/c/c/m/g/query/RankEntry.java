package a.c.c.m.g.query;

/**
 * One row of the 8012 rank list, in wire order: rank, playerId, level, name, score, serverId,
 * subtitle, power.
 */
public class RankEntry {
    public int rank;

    public int playerId;

    public int level;

    public String name;

    public int score;

    public int serverId;

    public String subtitle;

    public int power;
}
