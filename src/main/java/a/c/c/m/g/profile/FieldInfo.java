/*
 * Reads one field record from a packet buffer and logs each value as it goes. fieldIndex, posX,
 * posY and fieldType always come first, and fieldType then selects the rest of the layout. Fields
 * that the chosen layout does not read keep their default zero or null.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.util.Logger;

public class FieldInfo {

    public int fieldIndex;

    public int posX;
    public int posY;
    public byte fieldType;
    public String fieldName;
    public String fieldImage;
    public int specialIcon;
    public int fieldLevel;
    public byte fieldStateW;
    public long fieldTimeW;

    public FieldInfo(PacketBuffer data) {

        fieldIndex = data.readInt();
        Logger.debug("fieldInfo", "fieldIndex -------------------------------- " + fieldIndex);
        posX = data.readInt();
        Logger.debug("fieldInfo", "fieldPosX -------------------------------- " + posX);
        posY = data.readInt();
        Logger.debug("fieldInfo", "fieldPosY -------------------------------- " + posY);
        fieldType = data.readByte();
        Logger.debug("fieldInfo", "fieldType -------------------------------- " + fieldType);

        // -1 carries the full block: name, image, specialIcon, level and a state byte, plus a long
        // time only when that state is 2.
        if (fieldType == -1) {
            fieldName = data.readString();
            Logger.debug("fieldInfo", "fieldName -------------------------------- " + fieldName);
            fieldImage = data.readString();
            Logger.debug("fieldInfo", "fieldImg -------------------------------- " + fieldImage);
            specialIcon = data.readInt();
            Logger.debug("fieldInfo", "specialIcon -------------------------------- " + specialIcon);
            fieldLevel = data.readInt();
            Logger.debug("fieldInfo", "fieldLevel -------------------------------- " + fieldLevel);
            fieldStateW = data.readByte();
            Logger.debug("fieldInfo", "fieldState -------------------------------- " + fieldStateW);
            if (fieldStateW == 2) {
                fieldTimeW = data.readLong();
                Logger.debug("fieldInfo", "fieldState -------------------------------- " + fieldStateW);
            }
        } else if (fieldType == -2) {
            // -2 carries only an image string, with no state byte.
            fieldImage = data.readString();
        } else {
            // Every other type, including 0 and positive values, carries just the state byte.
            fieldStateW = data.readByte();
            Logger.debug("fieldInfo", "fieldState -------------------------------- " + fieldStateW);
        }
    }
}
