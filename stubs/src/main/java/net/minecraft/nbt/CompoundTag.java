// Stand-in for Minecraft's CompoundTag
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>(); // a Tag, a boxed number or a String

    private double number(String key) {
        return values.get(key) instanceof Number n ? n.doubleValue() : 0;
    }

    private long whole(String key) {
        return values.get(key) instanceof Number n ? n.longValue() : 0;
    }

    public boolean m_128441_(String key) { // contains
        return values.containsKey(key);
    }

    public void m_128473_(String key) { // remove
        values.remove(key);
    }

    public Set<String> m_128431_() { // getAllKeys
        return values.keySet();
    }

    public void m_128365_(String key, Tag tag) { // put
        values.put(key, tag);
    }

    /**
     * Gives null for numbers and strings, which are stored unwrapped here; the real method returns
     * them as tags.
     */
    public Tag m_128423_(String key) { // get (compound and list values)
        return values.get(key) instanceof Tag tag ? tag : null;
    }

    public CompoundTag m_128469_(String key) { // getCompound
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /**
     * Ignores the element type argument; the real method returns an empty list when the stored
     * list holds another tag type.
     */
    public ListTag m_128437_(String key, int type) { // getList
        return values.get(key) instanceof ListTag tag ? tag : new ListTag();
    }

    /**
     * Tests the whole long value, so a stored int 256 reads true here, while the real method first
     * truncates it to a byte, 0, and reads false.
     */
    public boolean m_128471_(String key) { // getBoolean
        return whole(key) != 0;
    }

    public void m_128379_(String key, boolean value) { // putBoolean
        values.put(key, (byte) (value ? 1 : 0));
    }

    public byte m_128445_(String key) { // getByte
        return (byte) whole(key);
    }

    public void m_128344_(String key, byte value) { // putByte
        values.put(key, value);
    }

    public short m_128448_(String key) { // getShort
        return (short) whole(key);
    }

    public void m_128376_(String key, short value) { // putShort
        values.put(key, value);
    }

    public int m_128451_(String key) { // getInt
        return (int) whole(key);
    }

    public void m_128405_(String key, int value) { // putInt
        values.put(key, value);
    }

    public long m_128454_(String key) { // getLong
        return whole(key);
    }

    public void m_128356_(String key, long value) { // putLong
        values.put(key, value);
    }

    public float m_128457_(String key) { // getFloat
        return (float) number(key);
    }

    public void m_128350_(String key, float value) { // putFloat
        values.put(key, value);
    }

    public double m_128459_(String key) { // getDouble
        return number(key);
    }

    public void m_128347_(String key, double value) { // putDouble
        values.put(key, value);
    }

    public String m_128461_(String key) { // getString
        return values.get(key) instanceof String s ? s : "";
    }

    public void m_128359_(String key, String value) { // putString
        values.put(key, value);
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag tag ? tag.m_6426_() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
