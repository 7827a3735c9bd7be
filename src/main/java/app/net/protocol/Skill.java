/*
 * Reads a skill id, level and max level, and takes its name from the description lookup rather
 * than the name lookup.
 */
package app.net.protocol;

import app.io.packet.PacketBuffer;
import app.net.request.GameData;

public class Skill {
    public boolean isOverLimit = false;

    public int skillId;
    public int level;
    public int maxLevel;
    public String name;
    public Skill(PacketBuffer buf) {
        skillId = buf.readInt();
        level = buf.readInt();
        maxLevel = buf.readInt();
        name = GameData.lookupDescription(skillId);

        // Set when level exceeds maxLevel, e.g. level 6 with max 5; equal values stay within the
        // limit.
        if(maxLevel < level) {
            isOverLimit = true;
        }
    }
}
