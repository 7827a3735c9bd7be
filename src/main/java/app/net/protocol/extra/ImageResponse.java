/*
 * Protocol 1034 sends the text given to setArgs. When the reply's result is 1, it reads a
 * length-prefixed byte array and decodes it into bitmap with BitmapFactory; any other result
 * leaves data and bitmap as they were.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import app.net.request.BaseProtocol;

public class ImageResponse extends BaseProtocol {

    public String text;
    public int result;
    public int length;
    public Bitmap bitmap;
    public byte[] data;

    public ImageResponse() {
        super.protID = 1034;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        result = in.readInt();
        if (result == 1) {
            length = in.readInt();
            data = new byte[length];
            in.readBytes(data);
            // decodeByteArray returns null for bytes it cannot decode as an image, so bitmap can
            // be null even when result is 1.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer out = super.getCommand();
        out.writeString(text);
        return out;
    }

    public void setArgs(String t) {
        text = t;
    }
}
