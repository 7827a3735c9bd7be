/*
 * Result of a ProfileProtocol reply. category decides whether basicInfo, extraInfo, or rank with
 * items is filled; the rest stay at defaults.
 */
package app.net.protocol.game2;

import java.util.List;

public class Profile
{
    public String nickname;
    public String avatarUrl;
    public byte category;
    public int rank;
    public RankRecord basicInfo;
    public Tag extraInfo;
    public List<ItemRef> items;
    public int total;
}
