package app.protocol.game;

import android.util.Log;
import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class SignedRequest extends BaseProtocol {

    public long seed = 0;
    public int count;
    public byte mode;
    public byte[] keys;
    public int[] values;
    public long stamp;
    public long nonce = 0;


    public SignedRequest() {
        protID = 21006;
    }

    /**
     * Configures the fields of this request before it is transmitted.
     * The first {@code mode} entries of {@code keys} and {@code values}
     * are written as pairs.
     *
     * @param seed   first long value written
     * @param count  int value written after the seed
     * @param mode   number of key-value pairs to write
     * @param keys   array of argument keys
     * @param values array of argument values (parallel to {@code keys})
     * @param nonce  long value written after the pairs
     */
    public void send(long seed, int count, byte mode, byte[] keys, int[] values, long nonce) {
        this.seed = seed;
        this.count = count;
        this.mode = mode;
        this.keys = keys;
        this.values = values;
        this.nonce = nonce;
    }


    @Override
    public void doProtocol(PacketBuffer buf) {
        // The stamp is read regardless of stateCode.
        stamp = buf.readLong();
    }


    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        buf.writeLong(seed);
        buf.writeInt(count);
        buf.writeByte(mode);
        // Both keys and values need at least mode entries, or indexing throws. A negative mode
        // writes no pairs but is still sent as the count.
        for (int i = 0; i<mode; i++) {
            buf.writeByte(keys[i]);
            buf.writeInt(values[i]);
        }

        // The nonce comes after the pairs, so the server finds it only after reading mode pairs.
        buf.writeLong(nonce);
        Log.e("w2vpve", nonce+"");

        return buf;
    }

}
