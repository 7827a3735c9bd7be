/*
 * Sends protocol 11009 with a target id, a position and a direction. When stateCode is 1, it
 * decodes the reply into a fresh ItemInfo through readDetailsCopy.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class SkillCastRequest extends BaseProtocol {

    public ItemInfo skill;

    public long targetId;
    public int posY;
    public int posX;
    public int direction;

    public SkillCastRequest() {
        this.protID = 11009;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 1) {
            this.skill = new ItemInfo();
            this.skill.readDetailsCopy(in);
        }
    }

    /**
     * The arguments arrive as x then y. The assignments below run in a different order, but
     * getCommand writes target, x, y, direction.
     */
    public void setParams(long targetId, int posX, int posY, int direction) {
        this.targetId = targetId;
        this.direction = direction;
        this.posY = posY;
        this.posX = posX;

    }
    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        command.writeLong(this.targetId);
        command.writeInt(this.posX);
        command.writeInt(this.posY);
        command.writeInt(this.direction);

        return command;
    }
}
