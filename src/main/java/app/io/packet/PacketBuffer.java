package app.io.packet;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A growable byte buffer with one position for reading and writing. Numbers are big-endian; a
 * String is a 2-byte unsigned length followed by that many bytes of UTF-8.
 */
public class PacketBuffer {

    private byte[] data;
    private int size;
    private int position;

    public PacketBuffer() {
        data = new byte[64];
    }

    public PacketBuffer(byte[] bytes) {
        data = bytes;
        size = bytes.length;
    }

    public int size() {
        return size;
    }

    public int remaining() {
        return size - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public byte[] toBytes() {
        return Arrays.copyOf(data, size);
    }

    /** Removes length bytes starting at from and moves the position back to the start. */
    public void discard(int from, int length) {
        System.arraycopy(data, from + length, data, from, size - from - length);
        size -= length;
        position = 0;
    }

    private byte next() {
        if (position >= size) {
            throw new IndexOutOfBoundsException("read past end: " + position + " of " + size);
        }
        return data[position++];
    }

    public byte readByte() {
        return next();
    }

    public short readShort() {
        return (short) (((next() & 0xff) << 8) | (next() & 0xff));
    }

    public int readInt() {
        return ((next() & 0xff) << 24) | ((next() & 0xff) << 16) | ((next() & 0xff) << 8) | (next() & 0xff);
    }

    public long readLong() {
        return ((long) readInt() << 32) | (readInt() & 0xffffffffL);
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    public void readBytes(byte[] out) {
        if (out.length > remaining()) {
            throw new IndexOutOfBoundsException("read past end: " + out.length + " of " + remaining());
        }
        System.arraycopy(data, position, out, 0, out.length);
        position += out.length;
    }

    public String readString() {
        byte[] bytes = new byte[readShort() & 0xffff];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void writeBytes(byte[] bytes, int offset, int length) {
        if (position + length > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, position + length));
        }
        System.arraycopy(bytes, offset, data, position, length);
        position += length;
        size = Math.max(size, position);
    }

    public void writeBytes(byte[] bytes) {
        writeBytes(bytes, 0, bytes.length);
    }

    public void writeByte(byte value) {
        writeBytes(new byte[] {value});
    }

    public void writeShort(short value) {
        writeBytes(new byte[] {(byte) (value >> 8), (byte) value});
    }

    public void writeInt(int value) {
        writeBytes(new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }

    public void writeLong(long value) {
        writeInt((int) (value >> 32));
        writeInt((int) value);
    }

    public void writeDouble(double value) {
        writeLong(Double.doubleToLongBits(value));
    }

    public void writeString(String value) {
        byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
        writeShort((short) bytes.length);
        writeBytes(bytes);
    }
}
