/*
 * Decodes protocol 26015: a start and end time, a label, and a length-prefixed byte block that is
 * decoded into an Android Bitmap. duration is end minus start.
 */
package a.c.c.m.g.world;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class ImageProtocol extends BaseProtocol {
    
    public long startTime;
    public long endTime;
    public long duration;
    public String label;
    public int dataLength;
    public byte[] imageBytes;
    public Bitmap bitmap;
    
    public ImageProtocol() {
        protID = 26015;
    }

    @Override
    public void doProtocol(PacketBuffer recvPak) {
    	startTime = recvPak.readLong();
    	endTime = recvPak.readLong();
        duration = endTime - startTime;
        label = recvPak.readString();
        dataLength = recvPak.readInt();
        imageBytes = readImageBytes(recvPak, dataLength);
        // decodeByteArray returns null when the bytes are not a decodable image, so bitmap can be
        // null.
        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    /**
     * Copies length bytes in chunks of at most 8192; e.g. a length of 20000 reads 8192, 8192, then
     * 3616. A length of zero or less yields an empty array.
     */
    private static byte[] readImageBytes(PacketBuffer recvPak, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int remaining = length;
        while (remaining > 0) {
            byte[] chunk = new byte[Math.min(remaining, 8192)];
            recvPak.readBytes(chunk);
            out.write(chunk, 0, chunk.length);
            remaining -= chunk.length;
        }
        return out.toByteArray();
    }
}
