/*
 * Requests a role's details under protocol 14017 by sending the 8-byte value set with setPower,
 * then decodes three strings, a level, four one-byte fields and two counted lists from a
 * successful reply. Each list entry reads its own fields through read, so the counts must match
 * the entries that follow.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.net.protocol.game.BuffEntry;
import app.net.protocol.game.SkillEntry;
import java.util.ArrayList;

public class RoleDetailPacket extends BaseProtocol {
    public String guildName;
    public String titleText;
    public String roleName;
    public int level;
    public byte role;
    public byte faction;
    public byte sex;
    public byte skillCount;
    public ArrayList<SkillEntry> skills;
    public byte equipCount;
    public ArrayList<BuffEntry> equips;
    public long power;

    public RoleDetailPacket() {
        this.protID = 14017;
    }

    public void setPower(long power) {
        this.power = power;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeLong(this.power);
        return command;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            this.guildName = buffer.readString();
            this.titleText = buffer.readString();
            this.roleName = buffer.readString();
            this.level = buffer.readInt();
            this.role = buffer.readByte();
            this.faction = buffer.readByte();
            this.sex = buffer.readByte();
            this.skillCount = buffer.readByte();
            // Fresh lists each reply, so both are null until the first successful one. The counts
            // are signed bytes: a value above 127 reads as negative and the loop then reads no
            // entries.
            this.skills = new ArrayList<>();
            for (int i = 0; i < this.skillCount; i++) {
                SkillEntry skill = new SkillEntry();
                skill.read(buffer);
                this.skills.add(skill);
            }
            // The equipment count sits after all skill entries, so it is read only once every
            // skill has consumed its bytes.
            this.equipCount = buffer.readByte();
            this.equips = new ArrayList<>();
            for (int i2 = 0; i2 < this.equipCount; i2++) {
                BuffEntry equip = new BuffEntry();
                equip.read(buffer);
                this.equips.add(equip);
            }
        }
    }
}
