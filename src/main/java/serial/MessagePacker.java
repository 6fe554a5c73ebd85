/*
 * Packs keyed values into one binary message. Each value is stored with a type code, and keys keep
 * insertion order. serialize writes a two-byte entry count, then each entry as key, type byte and
 * value, all big-endian into a growing buffer. Nested packers are encoded into their own buffers
 * and embedded as length-prefixed blobs. With a name table, collectKeys first numbers every key in
 * the tree, and the table follows a flagged header so entries can name keys by four-byte index.
 * The output is zero-padded to a multiple of 16 bytes.
 */
package serial;

import android.text.TextUtils;

import com.galnono.AdLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MessagePacker {
    private HashMap<String, TypedValue2> entries = new HashMap<>();
    /**
     * putString appends here even when the key already exists. A repeated key is then written and
     * counted once per add, each time with the latest value.
     */
    private ArrayList<String> keys = new ArrayList<>();

    private byte[] buffer;
    int position = 0;
    int capacity = 0;

    private ArrayList<String> nameList = null;

    private Exception invalidError = new Exception("invalid");

    /**
     * When pos passes capacity, the buffer grows to 1024 + capacity + pos bytes; at capacity 1024
     * a need of 1030 gives 3078. Only bytes before the position field are copied.
     */
    private void ensureCapacity(int pos) {
        if (capacity < pos) {
            byte[] tmp = new byte[1024 + capacity + pos];
            System.arraycopy(buffer, 0, tmp, 0, position);
            buffer = tmp;
            capacity += 1024 + pos;
        }
    }


    /**
     * Numbers keys in first-seen order, this packer's own keys before those of nested packers. For
     * a parent with keys a and obj whose child has a and b, the table is a, obj, b with indices 0,
     * 1, 2.
     */
    private void collectKeys(ArrayList<String> outNames, HashMap<String, Integer> outKeys) {
        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            if (MapHelper.getIntOrDefault(outKeys, k, -1) < 0) {
                outNames.add(k);
                outKeys.put(keys.get(i), outNames.size() - 1);
            }
        }

        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            TypedValue2 ov = entries.get(k);

            if (ov.type == 5) {
                MessagePacker packer = (MessagePacker) ov.value;
                packer.collectKeys(outNames, outKeys);
            } else if (ov.type == 6) {
                MessagePacker[] packers = (MessagePacker[]) ov.value;
                for (int ii = 0; ii < packers.length; ii++) {
                    packers[ii].collectKeys(outNames, outKeys);
                }
            }
        }
    }

    private byte[] encode(HashMap<String, Integer> keymap) {
        // A nested packer that never had a buffer gets one here. A top-level call arrives with the
        // buffer that serializeWithTable prepared, so any name table already written is kept.
        if (buffer == null) {
            buffer = new byte[1024];
            capacity = 1024;
            position = 0;
        }

        // The count is written as two big-endian bytes, so only its low 16 bits are kept.
        position = writeRawShort(position, keys.size());
        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            TypedValue2 ov = entries.get(k);

            switch (ov.type) {
                case 1:
                    writeStringEntry(k, (String) ov.value, keymap);
                    break;
                case 2:
                    writeBytesEntry(k, (byte[]) ov.value, keymap);
                    break;
                case 3:
                    writeLongEntry(k, (Long) ov.value, keymap);
                    break;
                case 4:
                    writeIntEntry(k, (Integer) ov.value, keymap);
                    break;
                case 5:
                    writeObjectEntry(k, (MessagePacker) ov.value, keymap);
                    break;
                case 6:
                    writeObjectArrayEntry(k, (MessagePacker[]) ov.value, keymap);
                    break;
                case 7:
                    writeBooleanEntry(k, (Boolean) ov.value, keymap);
                    break;
                case 8:
                    writeFloatEntry(k, (Float) ov.value, keymap);
                    break;
                case 9:
                    writeIntArrayEntry(k, (int[]) ov.value, keymap);
                    break;
                case 10:
                    writeDoubleEntry(k, (Double) ov.value, keymap);
                    break;
                case 11:
                    writeStringArrayEntry(k, (String[]) ov.value, keymap);
                    break;
                default:
                    // An unknown type code aborts the encode: a top-level call returns null, and a
                    // nested one becomes a zero-length blob.
                    AdLog.logError("EEE", "FVMsg pack unkonwn type");
                    return null;

            }
        }

        // add padding for block size (16)
        int m = position % 16;
        // With position 37, m is 5, so 11 zero bytes bring it to 48. Nested packers pad too, so
        // every nested blob length is a multiple of 16.
        if (m > 0) {
            m = 16 - m;
            ensureCapacity(position + m);
            while (m > 0) {
                buffer[position] = 0;
                position++;
                m--;
            }
        }

        return Arrays.copyOfRange(buffer, 0, position);
    }

    private void writeBooleanEntry(String k, boolean v, HashMap<String, Integer> keymap) {
        position = writeKey(k, keymap);
        position = writeByte(position, 7);
        position = writeByte(position, v ? 1 : 0);
    }

    private void writeBytesEntry(String k, byte[] bts, HashMap<String, Integer> keymap) {
        position = writeKey(k, keymap);
        position = writeByte(position, 2);
        position = writeBlob(position, bts);
    }

    private void writeDoubleEntry(String k, Double v, HashMap<String, Integer> keymap) {
        position = writeKey(k, keymap);
        position = writeByte(position, 10);
        // Doubles, like floats, are stored as decimal text from toString (1.5 as the string
        // "1.5"), not as binary.
        position = writeRawString(position, v.toString());
    }

    private void writeFloatEntry(String k, Float v, HashMap<String, Integer> keymap) {
        position = writeKey(k, keymap);
        position = writeByte(position, 8);
        position = writeRawString(position, v.toString());
    }

    private void writeIntEntry(String k, int v, HashMap<String, Integer> keymap) {
        position = writeKey(k, keymap);
        position = writeByte(position, 4);
        position = writeRawInt(position, v);
    }

    private void writeIntArrayEntry(String k, int[] vs, HashMap<String, Integer> keymap) {
        position = writeKey(k, keymap);
        position = writeByte(position, 9);
        position = writeRawIntArray(position, vs);
    }

    private int writeKey(String k, HashMap<String, Integer> keymap) {
        // Without a table the key is written as a UTF-8 blob. With one it is written as its
        // four-byte index, or -1 when the table lacks the key.
        if (keymap == null) {
            return writeRawString(position, k);
        } else {
            return writeRawInt(position, MapHelper.getIntOrDefault(keymap, k, -1));
        }
    }

    private void writeLongEntry(String k, long v, HashMap<String, Integer> keymap) {
        position = writeKey(k, keymap);
        position = writeByte(position, 3);
        position = writeRawLong(position, v);
    }

    private void writeObjectEntry(String k, MessagePacker v, HashMap<String, Integer> keymap) {
        position = writeKey(k, keymap);
        position = writeByte(position, 5);
        position = writeBlob(position, v.encode(keymap));
    }

    private void writeObjectArrayEntry(String k, MessagePacker[] vs, HashMap<String, Integer> keymap) {
        position = writeKey(k, keymap);
        position = writeByte(position, 6);
        position = writeRawInt(position, vs.length);
        for (int i = 0; i < vs.length; i++) {
            // The count comes first, then one blob per element. A null element gives a zero-length
            // blob, the same bytes as an empty encoding.
            position = writeBlob(position, vs[i] == null ? null : vs[i].encode(keymap));
        }
    }

    private void writeStringEntry(String k, String v, HashMap<String, Integer> keymap) {
        position = writeKey(k, keymap);
        position = writeByte(position, 1);
        position = writeRawString(position, v);
    }

    private void writeStringArrayEntry(String k, String[] vs, HashMap<String, Integer> keymap) {
        position = writeKey(k, keymap);
        position = writeByte(position, 11);
        position = writeRawStringArray(position, vs);
    }

    private int writeByte(int pos, int b) {
        ensureCapacity(pos + 1);
        buffer[pos] = (byte) (b & 0xff);
        return pos + 1;
    }

    private int writeBlob(int pos, byte[] blob) {
        // A four-byte length, then the bytes. Null and empty both give length 0 with nothing after
        // it.
        int blen = blob == null ? 0 : blob.length;
        ensureCapacity(pos + 4 + blen);
        pos = writeRawInt(pos, blen);
        if (blen > 0)
            System.arraycopy(blob, 0, buffer, pos, blen);
        pos += blen;
        return pos;
    }

    private int writeRawInt(int pos, int number) {
        ensureCapacity(pos + 4);
        // Big-endian: 0x01020304 becomes bytes 01 02 03 04.
        buffer[pos] = (byte) ((number >> 24) & 0xff);
        buffer[pos + 1] = (byte)((number >> 16) & 0xff);
        buffer[pos + 2] = (byte)((number >> 8) & 0xff);
        buffer[pos + 3] = (byte)((number ) & 0xff);
        return pos + 4;
    }

    private int writeRawIntArray(int pos, int[] numbers) {
        ensureCapacity(pos + 4 + numbers.length * 4);
        pos = writeRawInt(pos, numbers.length);
        for (int i = 0; i < numbers.length; i++) {
            pos = writeRawInt(pos, numbers[i]);
        }
        return pos;
    }

    private int writeRawLong(int pos, long number) {
        // store high 4 bytes first, then low 4 bytes

        ensureCapacity(pos + 8);
        // The int mask widens to all ones, so the int casts do the truncation: 0x0000000100000002
        // is written as 00 00 00 01, then 00 00 00 02. The inner return values are dropped, hence
        // pos + 8.
        writeRawInt(pos, (int) (((number >> 32) & 0xFFFFFFFF)));
        writeRawInt(pos + 4, (int) ((number & 0xFFFFFFFF)));
        return pos + 8;
    }

    private int writeRawShort(int pos, int number) {
        ensureCapacity(pos + 2);
        // Only the low 16 bits are written, high byte first: 0x4003 becomes 40 03.
        buffer[pos] = (byte) ((number >> 8) & 0xff);
        buffer[pos + 1] = (byte)((number) & 0xff);
        return pos + 2;
    }
    private int writeRawString(int pos, String str) {
        byte bs[] = null;
        try {
            // A null or empty string becomes a zero-length blob. If encoding throws, nothing is
            // written and pos comes back unchanged.
            bs = TextUtils.isEmpty(str) ? null : str.getBytes("UTF-8");
            pos = writeBlob(pos, bs);
        } catch (Exception e) {
        }
        return pos;
    }

    private int writeRawStringArray(int pos, String[] strs) {
        ensureCapacity(pos + 4 + strs.length * 4);
        pos = writeRawInt(pos, strs.length);
        for (int i = 0; i < strs.length; i++) {
            pos = writeRawString(pos, strs[i]);
        }
        return pos;
    }

    public MessagePacker() {

    }

    public void putString(String key, String s) {
        // Null or empty keys are ignored. A null value is written as a zero-length blob.
        if (TextUtils.isEmpty(key))
            return;
        entries.put(key, new TypedValue2(s, 1));
        keys.add(key);
    }

    public byte[] serialize() {
        return serializeWithTable(false);
    }

    public byte[] serializeWithTable(boolean compress) {
        // Every call starts from a fresh buffer, so repeated calls do not append to earlier
        // output.
        buffer = new byte[1024];
        capacity = 1024;
        position = 0;

        byte[] bytes = null;
        if (!compress) {
            bytes = encode(null);
            return bytes;
        }

        ArrayList<String> nameList = new ArrayList<String>();
        HashMap<String, Integer> outKeys = new HashMap<>();
        collectKeys(nameList, outKeys);
        // Bit 14 of the header flags a name table, so three names give 0x4003. The count shares
        // this short with the flag and must stay below 16384 to keep them apart.
        position = writeRawShort(position, nameList.size() | (0x1 << 14));
        for (int i = 0; i < nameList.size(); i++) {
            position = writeRawString(position, nameList.get(i));
        }
        // encode continues in the same buffer after the table, so the padding covers table and
        // body together.
        bytes = encode(outKeys);
        return bytes;

    }

    class TypedValue2 {
        Object value;
        int type;

        public TypedValue2(Object value, int type) {
            this.value = value;
            this.type = type;
        }
    }
}
