// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

/** Named tags. Getters answer 0, "" or false for a missing key or a tag of another kind. */
public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public void put(String key, Tag tag) {
		tags.put(key, tag);
	}

	@Nullable
	public Tag get(String key) {
		return tags.get(key);
	}

	public void remove(String key) {
		tags.remove(key);
	}

	public boolean m_128441_(String key) {
		return tags.containsKey(key);
	}

	public void m_128347_(String key, double value) {
		tags.put(key, new NumericTag(value));
	}

	public void putDouble(String key, double value) {
		m_128347_(key, value);
	}

	public void m_128359_(String key, String value) {
		tags.put(key, new StringTag(value));
	}

	public void putString(String key, String value) {
		m_128359_(key, value);
	}

	public void m_128379_(String key, boolean value) {
		tags.put(key, new NumericTag((byte) (value ? 1 : 0)));
	}

	public void putBoolean(String key, boolean value) {
		m_128379_(key, value);
	}

	public double m_128459_(String key) {
		return tags.get(key) instanceof NumericTag n ? n.getAsDouble() : 0.0;
	}

	public double getDouble(String key) {
		return m_128459_(key);
	}

	public String m_128461_(String key) {
		return tags.get(key) instanceof StringTag s ? s.getAsString() : "";
	}

	public String getString(String key) {
		return m_128461_(key);
	}

	public boolean m_128471_(String key) {
		return tags.get(key) instanceof NumericTag n && n.getAsByte() != 0;
	}

	public boolean getBoolean(String key) {
		return m_128471_(key);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		// Keys come out in insertion order here; the game's text form sorts them.
		for (Map.Entry<String, Tag> e : tags.entrySet()) {
			String key = e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : StringTag.quote(e.getKey());
			sb.append(sb.length() == 1 ? "" : ",").append(key).append(':').append(e.getValue());
		}
		return sb.append('}').toString();
	}
}
