// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.nbt;

import java.util.regex.Pattern;

/** Reads SNBT, e.g. {pages:['{"text":"a"}'],title:"T",resolved:1b}. Throws IllegalArgumentException on bad input. */
public class TagParser {
	private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?d", Pattern.CASE_INSENSITIVE);
	private static final Pattern DOUBLE_PLAIN = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
	private static final Pattern FLOAT = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?f", Pattern.CASE_INSENSITIVE);
	private static final Pattern INTEGER = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)[bsl]?", Pattern.CASE_INSENSITIVE);
	private final String s;
	private int pos;

	private TagParser(String s) {
		this.s = s;
	}

	/**
	 * Throws an unchecked IllegalArgumentException on bad input; the game's parser throws the
	 * checked CommandSyntaxException.
	 */
	public static CompoundTag parseTag(String snbt) {
		TagParser parser = new TagParser(snbt);
		CompoundTag tag = parser.readStruct();
		parser.skipWhitespace();
		if (parser.pos != snbt.length())
			throw parser.error("Unexpected trailing data");
		return tag;
	}

	private CompoundTag readStruct() {
		expect('{');
		CompoundTag tag = new CompoundTag();
		skipWhitespace();
		if (peek() != '}') {
			do {
				String key = peek() == '"' || peek() == '\'' ? readQuoted() : readUnquoted();
				if (key.isEmpty())
					throw error("Expected key");
				expect(':');
				tag.put(key, readValue());
			} while (comma('}'));
		}
		expect('}');
		return tag;
	}

	private ListTag readList() {
		// Typed arrays such as [I;1,2] are not read here, and mixed element kinds pass; the game
		// reads those arrays and refuses the mix.
		expect('[');
		ListTag list = new ListTag();
		skipWhitespace();
		if (peek() != ']') {
			do {
				list.add(readValue());
			} while (comma(']'));
		}
		expect(']');
		return list;
	}

	private Tag readValue() {
		skipWhitespace();
		char c = peek();
		if (c == '{')
			return readStruct();
		if (c == '[')
			return readList();
		if (c == '"' || c == '\'')
			return new StringTag(readQuoted());
		String word = readUnquoted();
		if (word.isEmpty())
			throw error("Expected value");
		return typed(word);
	}

	private static Tag typed(String word) {
		try {
			if (FLOAT.matcher(word).matches())
				return new NumericTag(Float.parseFloat(word.substring(0, word.length() - 1)));
			if (DOUBLE.matcher(word).matches())
				return new NumericTag(Double.parseDouble(word.substring(0, word.length() - 1)));
			if (DOUBLE_PLAIN.matcher(word).matches())
				return new NumericTag(Double.parseDouble(word));
			if (INTEGER.matcher(word).matches()) {
				char last = Character.toLowerCase(word.charAt(word.length() - 1));
				String digits = Character.isDigit(last) ? word : word.substring(0, word.length() - 1);
				return switch (last) {
				case 'b' -> new NumericTag(Byte.parseByte(digits));
				case 's' -> new NumericTag(Short.parseShort(digits));
				case 'l' -> new NumericTag(Long.parseLong(digits));
				default -> new NumericTag(Integer.parseInt(digits));
				};
			}
		} catch (NumberFormatException e) {
			// out of range: kept as a string, as the game does
		}
		if (word.equalsIgnoreCase("true") || word.equalsIgnoreCase("false"))
			return new NumericTag((byte) (word.equalsIgnoreCase("true") ? 1 : 0));
		return new StringTag(word);
	}

	private String readQuoted() {
		char quote = s.charAt(pos++);
		StringBuilder sb = new StringBuilder();
		while (pos < s.length()) {
			char c = s.charAt(pos++);
			if (c == quote)
				return sb.toString();
			if (c == '\\') {
				if (pos >= s.length())
					break;
				c = s.charAt(pos++);
				if (c != '\\' && c != quote)
					throw error("Invalid escape '\\" + c + "'");
			}
			sb.append(c);
		}
		throw error("Unclosed quoted string");
	}

	private String readUnquoted() {
		skipWhitespace();
		int start = pos;
		while (pos < s.length() && isUnquoted(s.charAt(pos)))
			pos++;
		return s.substring(start, pos);
	}

	private static boolean isUnquoted(char c) {
		return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
	}

	/** After an element: true if a comma follows (another element comes), false at the closing bracket. */
	private boolean comma(char close) {
		skipWhitespace();
		if (peek() == ',') {
			pos++;
			skipWhitespace();
			return true;
		}
		if (peek() != close)
			throw error("Expected '" + close + "' or ','");
		return false;
	}

	private void expect(char c) {
		skipWhitespace();
		if (peek() != c)
			throw error("Expected '" + c + "'");
		pos++;
	}

	private char peek() {
		if (pos >= s.length())
			throw error("Unexpected end of input");
		return s.charAt(pos);
	}

	private void skipWhitespace() {
		while (pos < s.length() && Character.isWhitespace(s.charAt(pos)))
			pos++;
	}

	private IllegalArgumentException error(String message) {
		return new IllegalArgumentException(message + " at position " + pos + ": " + s);
	}
}
