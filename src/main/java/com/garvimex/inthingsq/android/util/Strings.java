package com.garvimex.inthingsq.android.util;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 字符串帮忙类，解决String（包括StringBuffer）复杂运算问题。
 * <p>
 * Title: Strings
 * </p>
 *
 */
public final class Strings {
	/**
	 * 私有结构方法，防止这个类被其他类初始化。
	 */
	private Strings() {
	};

	/**
	 * <p>
	 * 判断String是否有效
	 * </p>
	 * 
	 * @param input
	 * @return
	 */
	public static boolean isValidString(String input) {
		// False for null, "" and whitespace-only strings.
		return ((input == null) || (input.trim().equals(""))) ? false : true;
	}

	/**
	 * <p>
	 * 判断String是否有效,有效的是除Null和"null"
	 * </p>
	 * 
	 * @param input
	 * @return
	 */
	public static boolean isValidBlackString(String input) {
		// Only null and "null" (any case, surrounding whitespace ignored) are invalid. "" and
		// blank strings count as valid.
		return ((input == null) || (input.trim().equalsIgnoreCase("null"))) ? false
				: true;
	}

	/**
	 * <p>
	 * 判断是否是有效的日期
	 * </p>
	 * 
	 * @param input
	 * @return
	 */
	public static boolean isValidDate(String input) {
		// This rejects only the empty, "null" and "0000-00-00" forms. No other date format is
		// checked.
		return ((input == null) || (input.trim().equals(""))
				|| (input.trim().equalsIgnoreCase("null")) || (input
				.trim().equals("0000-00-00"))) ? false : true;
	}

	/**
	 * <p>
	 * 根据Integer转化成String，主要是针对有些时候对空值和0的处理
	 * </p>
	 * <p>
	 * 空值和0返回""，其他值返回String.valueOf();
	 * </p>
	 * 
	 * @param input
	 * @return
	 */
	public static String intToString(Integer input) {
		if ((input == null) || (input.intValue() == 0)) {
			return "";
		} else {
			return String.valueOf(input);
		}
	}

	/**
	 * <p>
	 * 根据Double转化成String，主要是针对有些时候对空值和0的处理
	 * </p>
	 * <p>
	 * 空值和0返回""，其他值返回String.valueOf();
	 * </p>
	 * 
	 * @param input
	 * @return
	 */
	public static String doubleToString(Double input) {
		String result = "";
		// -0.0 also equals 0 and so gives "".
		return ((input == null) || (input.doubleValue() == 0) ? result : String
				.valueOf(input));

	}

	/**
	 * <p>
	 * 根据Long转化成String，主要是针对有些时候对空值和0的处理
	 * </p>
	 * <p>
	 * 空值和0返回""，其他值返回String.valueOf();
	 * </p>
	 * 
	 * @param input
	 * @return
	 */
	public static String longToString(Long input) {
		String result = "";
		return ((input == null) || (input.longValue() == 0) ? result : String
				.valueOf(input));
	}

	/**
	 * <p>
	 * 把字符串从原编码转化成目标编码。
	 * </p>
	 * 
	 * @param input
	 * @param srcCharset
	 * @param destCharset
	 * @return
	 */
	public static String changeEncoding(String input, Charset srcCharset,
			Charset destCharset) {
		String output = input;
		if (Strings.isValidString(input)) {
			byte[] b;
			// Re-reads the bytes of input under another charset. latin1ToUTF8 undoes text whose
			// UTF-8 bytes were decoded one byte per char. Null or blank input is returned
			// unchanged.
			b = input.getBytes(srcCharset);
			output = new String(b, destCharset);
		}
		return output;
	}

	/**
	 * <p>
	 * 把字符串从ISO-8859-1编码转化成GBK编码。
	 * </p>
	 * 
	 * @param input
	 *            使用ISO-8859-1编码的字符串
	 * @return
	 */
	public static String latin1ToGBK(String input) {
		return changeEncoding(input, Charset.forName("ISO-8859-1"), Charset
				.forName("GBK"));
	}

	/**
	 * <p>
	 * 把字符串从ISO-8859-1编码转化成UTF-8编码。
	 * </p>
	 * 
	 * @param input
	 *            使用ISO-8859-1编码的字符串
	 * @return
	 */
	public static String latin1ToUTF8(String input) {
		return changeEncoding(input, Charset.forName("ISO-8859-1"), Charset
				.forName("UTF-8"));
	}

	/**
	 * <p>
	 * 把String按整形方式解析，当为空指针时抛出异常。
	 * </p>
	 * 
	 * @param s
	 * @return
	 */
	public static int stringToInt(String s) {
		if (s == null) {
			throw new NullPointerException("Request argument is null!");
		}
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			// Rethrown unchanged. Only the null case gets its own message.
			throw e;
		}
	}

	/**
	 * <p>
	 * 把String按整形方式解析，当为空指针或无法解析时使用其他值替代。
	 * </p>
	 * 
	 * @param s
	 * @param replace
	 *            当为空时替换的值。
	 * @return
	 */
	public static int stringToInt(String s, int replace) {
		int result = replace;
		if (s != null) {
			try {
				// parseInt accepts no surrounding whitespace, so " 12" and "" both yield replace.
				result = Integer.parseInt(s);
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

	/**
	 * <p>
	 * 把String按Long型解析，当为空指针时抛出异常。
	 * </p>
	 * 
	 * @param s
	 * @return
	 */
	public static long stringToLong(String s) {
		if (s == null) {
			throw new NullPointerException("Request argument is null!");
		}
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			throw e;
		}
	}

	/**
	 * <p>
	 * 把String按Long型解析，当为空指针或无法解析时使用其他值替代。
	 * </p>
	 * 
	 * @param s
	 * @param replace
	 *            当为空时替换的值。
	 * @return
	 */
	public static long stringToLong(String s, long replace) {
		long result = replace;
		if (s != null) {
			try {
				result = Long.parseLong(s);
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

	/**
	 * <p>
	 * 把String按短整型解析，当为空指针时抛出异常。
	 * </p>
	 * 
	 * @param s
	 * @return
	 */
	public static short stringToShort(String s) {
		if (s == null) {
			throw new NullPointerException("Request argument is null!");
		}
		try {
			return Short.parseShort(s);
		} catch (NumberFormatException e) {
			throw e;
		}
	}

	/**
	 * <p>
	 * 把String按短整型解析，当为空指针或无法解析时使用其他值替代。
	 * </p>
	 * 
	 * @param s
	 * @param replace
	 *            当为空时替换的值。
	 * @return
	 */
	public static short stringToShort(String s, short replace) {
		short result = replace;
		if (s != null) {
			try {
				result = Short.parseShort(s);
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

	/**
	 * <p>
	 * 把String按浮点型解析，当为空指针时抛出异常。
	 * </p>
	 * 
	 * @param s
	 * @return
	 */
	public static float stringToFloat(String s) {
		if (s == null) {
			throw new NullPointerException("Request argument is null!");
		}
		try {
			return Float.parseFloat(s);
		} catch (NumberFormatException e) {
			throw e;
		}
	}

	/**
	 * <p>
	 * 把String按浮点型解析，当为空指针或无法解析时使用其他值替代。
	 * </p>
	 * 
	 * @param s
	 * @param replace
	 *            当为空时替换的值。
	 * @return
	 */
	public static float stringToFloat(String s, float replace) {
		float result = replace;
		if (s != null) {
			try {
				result = Float.parseFloat(s);
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

	/**
	 * <p>
	 * 把String按双精度浮点型解析，当为空指针时抛出异常。
	 * </p>
	 * 
	 * @param s
	 * @return
	 */
	public static double stringToDouble(String s) {
		if (s == null) {
			throw new NullPointerException("Request argument is null!");
		}
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			throw e;
		}
	}

	/**
	 * <p>
	 * 把String按双精度浮点型解析，当为空指针或无法解析时使用其他值替代。
	 * </p>
	 * 
	 * @param s
	 * @param replace
	 *            当为空时替换的值。
	 * @return
	 */
	public static double stringToDouble(String s, double replace) {
		double result = replace;
		if (s != null) {
			try {
				result = Double.parseDouble(s);
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

	/**
	 * <p>
	 * 把String按布尔型解析，当为空指针时抛出异常。
	 * </p>
	 * 
	 * @param s
	 * @return
	 */
	public static boolean stringToBoolean(String s) {
		if (s == null) {
			throw new NullPointerException("Request argument is null!");
		}
		try {
			// parseBoolean never throws. Any text other than "true" in any case gives false, not
			// the default.
			return Boolean.parseBoolean(s);
		} catch (NumberFormatException e) {
			throw e;
		}
	}

	/**
	 * <p>
	 * 把String按布尔型解析，当为空指针时使用其他值替代。
	 * </p>
	 * 
	 * @param s
	 * @param replace
	 *            当为空时替换的值。
	 * @return
	 */
	public static boolean stringToBoolean(String s, boolean replace) {
		boolean result = replace;
		if (s != null) {
			try {
				// Any non-null text other than "true" in any case gives false. replace is used
				// only for null.
				result = Boolean.parseBoolean(s);
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

	/**
	 * <p>
	 * 把String按字节解析，当为空指针时抛出异常。
	 * </p>
	 * 
	 * @param s
	 * @return
	 */
	public static byte stringToByte(String s) {
		if (s == null) {
			throw new NullPointerException("Request argument is null!");
		}
		try {
			return Byte.parseByte(s);
		} catch (NumberFormatException e) {
			throw e;
		}
	}

	/**
	 * <p>
	 * 把String按字节解析，当为空指针或无法解析时使用其他值替代。
	 * </p>
	 * 
	 * @param s
	 * @param replace
	 *            当为空时替换的值。
	 * @return
	 */
	public static byte stringToByte(String s, byte replace) {
		byte result = replace;
		if (s != null) {
			try {
				result = Byte.parseByte(s);
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

	/**
	 * <p>
	 * 将String对象数组 用splitor拼接起来
	 * </p>
	 * 
	 * @param strings
	 *            String[  ] : the 'strings' object array.
	 * @param splitor
	 *            String : The separator.
	 * @return String
	 */
	public static String join(Object[] strings, String splitor) {
		return join(strings, splitor, 0);
	}

	/**
	 * <p>
	 * 将String对象数组 用splitor拼接起来,从第around个到最后一个
	 * </p>
	 * 
	 * @param strings
	 *            String[  ] : the 'strings' object array.
	 * @param splitor
	 *            String : The separator.
	 * @param around
	 *            int : the start index , included.
	 * @return String
	 */
	public static String join(Object[] strings, String splitor, int around) {
		return join(strings, splitor, around, strings.length);
	}

	/**
	 * <p>
	 * 将String对象数组 用splitor拼接起来,从第around个到第limit个
	 * </p>
	 * 
	 * @param strings
	 *            String[  ] : the 'strings' object array.
	 * @param splitor
	 *            String : The separator.
	 * @param around
	 *            int : the start index , included.
	 * @param limit
	 *            int : the end index , not included.
	 * @return String
	 */
	public static String join(Object[] strings, String splitor, int around,
			int limit) {

		int originLength = strings.length;
		// Requires 0 <= around <= limit <= strings.length. For example, join(["a","b","c"], ",",
		// 1) returns "b,c".
		if (around < 0) {
			throw new ArrayIndexOutOfBoundsException(around);
		} else {
			if (limit > originLength) {
				throw new ArrayIndexOutOfBoundsException(limit);
			} else {
				if (around > limit) {
					throw new ArrayIndexOutOfBoundsException(limit - around);
				}
			}
		}

		// Each element is followed by a separator, then the last separator is cut off. An empty
		// range gives "". Elements in the range must not be null.
		StringBuilder buf = new StringBuilder();
		for (int i = around; i < limit; i++) {
			buf.append(strings[i].toString()).append(splitor);
		}
		int bufLength = buf.length();
		if (bufLength > 0) {
			buf.delete(bufLength - splitor.length(), bufLength);
		}
		return buf.toString();
	}

	/**
	 * <p>
	 * 替换${xxx}替换为相应的值。如果未找到对应的参数，则保留原样。 参数以${xxx}表示，\${xxx}表示不进行参数替换
	 * </p>
	 * 
	 * @param parameter
	 *            String
	 * @param parameters
	 *            Map
	 * @return String
	 */
	public static String fillStringParameters(String parameter,
			Map<String, String> parameters) {
		if (parameter == null) {
			return null;
		}

		StringBuilder toret = new StringBuilder(parameter);
		for (int i = 0; i < toret.length(); ++i) {
			// The shortest placeholder "${}" needs three chars from i, so fewer than three left
			// means nothing more can match.
			if (toret.length() < i + 3) {
				break;
			}
			char ch = toret.charAt(i);
			if (ch == '$') {
				if (toret.charAt(i + 1) != '{') {
					continue;
				}
				int endIndex = -1;
				for (int j = i + 1; j < toret.length(); ++j) {
					if (toret.charAt(j) == '}') {
						endIndex = j;
						break;
					}
				}
				// A "${" with no closing '}' anywhere after it is left as it is.
				if (endIndex == -1) {
					continue;
				}
				String key = toret.substring(i + 2, endIndex);
				// Keys missing from the map leave the whole placeholder, braces included, in the
				// output.
				if (parameters.containsKey(key)) {
					String value = parameters.get(key);
					toret.replace(i, endIndex + 1, value == null ? "" : value);
					// Moves i to the last char of the inserted value so the loop's ++i resumes
					// right after it, and a value that itself contains "${...}" is never expanded
					// again. With "${a}" and a mapped to "xy", i goes from 0 to 1 and the scan
					// resumes at 2.
					i += -1 + (value == null ? 0 : value.length());
				}
			} else if (ch == '\\') {
				// The guard at the top of the loop leaves at least three chars from i, so i + 1 is
				// always in range here.
				if (toret.charAt(i + 1) == '$') {
					// Only the backslash is removed. The extra step of i, plus the loop's ++i,
					// jumps past the '$' now at position i, so "\${a}" comes out as a literal
					// "${a}".
					toret.replace(i, i + 1, "");
					i += 1;
				}
			}
		}
		return toret.toString();
	}

	/**
	 * <p>
	 * 替换${xxx}替换为相应的值。如果未找到对应的参数，则抛出异常 ${xxx}：代表名字为xxx的参数，如果未找到，并且允许传入空，则直接传出去
	 * </p>
	 * 
	 * @param parameter
	 * @param parameters
	 * @param isAllowNull
	 *            如果未找到对应的参数，则是否保留原占位符；否则抛出异常
	 * @return
	 */
	public static StringBuffer fillStringParameters(String parameter,
			Map<String, Object> parameters, boolean isAllowNull) {
		StringBuffer toret = new StringBuffer();

		if (parameter == null || parameter.length() == 0) {
			return toret;
		}

		// With no parameters, the text is copied unchanged, placeholders and all.
		if (parameters == null || parameters.size() == 0) {
			toret = toret.append(parameter);
			return toret;
		}

		int i = 0;
		int len = parameter.length();

		while (i < len) {
			char oneChar = parameter.charAt(i);
			if (oneChar == '$') {
				StringBuffer parameterName = new StringBuffer();

				if (i + 1 < len && parameter.charAt(i + 1) == '{') { // found '${'

					for (int j = i + 2; j < parameter.length(); j++) {
						// Identifier chars
						char c = parameter.charAt(j);
						// A name may hold only letters, digits, '_', '.', '-' and '+'. The scan
						// stops at the first other char, which must be the closing '}'.
						if (c == '_' || c == '.' || c == '-' || c == '+'
								|| Character.isLetterOrDigit(c)) {
							parameterName.append(c);
						} else {
							break;
						}
					}

					if (parameterName.length() >= 0) {
						Object oValue = parameters.get(parameterName
								.toString());
						String strValue = null;
						// File values are written as their absolute path with the local separator
						// char.
						if (oValue instanceof File) {
							strValue = fixFileSeparatorChar(((File) oValue)
									.getAbsolutePath());
						} else if (oValue != null) {
							strValue = oValue.toString();
						}

						// A missing key and a key mapped to null are handled the same way: the
						// placeholder is kept when isAllowNull is set, and an exception is thrown
						// otherwise.
						if (strValue != null) {
							toret.append(strValue);
						} else {
							if (isAllowNull) {
								toret.append("${").append(
										parameterName.toString()).append("}");
							} else {
								throw new RuntimeException(
										"No value found for : "
												+ parameterName);
							}
						}

						// The parameter name must be followed by the ending delimiter '}'
						if (i + 2 + parameterName.length() >= len
								|| parameter.charAt(i + 2
								+ parameterName.length()) != '}') {
							throw new RuntimeException(
									"Delimiter not found for : "
											+ parameterName);
						}
					}
					// Skips "${", the name and the '}'. For "${ab}", i moves on by 2 + 2 + 1 = 5.
					i += (2 + parameterName.length() + 1); // skip all

				} else {
					toret.append(oneChar);
					i++;
				}

			} else {
				toret.append(oneChar);
				i++;
			}
		}

		return toret;
	}

	/**
	 * <p>
	 * 将文件路径中的文件分隔符替换成本地文件系统支持的文件分隔符。
	 * </p>
	 * <p>
	 * 注意：本函数同时兼容Windows平台和UNIX平台。
	 * </p>
	 * 
	 * @param file
	 *            文件路径的字符串
	 * @return 替换后的文件路径
	 */
	public static String fixFileSeparatorChar(String file) {
		// Both '/' and '\\' become the local separator char, whatever the input used.
		return file.replace('/', File.separatorChar).replace('\\',
				File.separatorChar);
	}

	/**
	 * <p>
	 * 对参数加引号的处理。 当参数里面有空格的，需要加上双引号；当参数有双引号的，需要加上单引号；当参数有单引号的，需要加上双引号。
	 * 参数前后原有的引号会先被去掉；同时含有单双引号时抛出异常。
	 * </p>
	 * 
	 * @param oldArgument
	 * @return
	 */
	public static String quoteArgument(String oldArgument) {
		String newArgument = oldArgument.trim();

		// Every quote char at either end is removed, not just one matching pair. "  'a b'  "
		// becomes a b, which then gets double quotes because of the space.
		while (newArgument.startsWith(SINGLE_QUOTE)
				|| newArgument.startsWith(DOUBLE_QUOTE)) {
			newArgument = newArgument.substring(1);
		}

		while (newArgument.endsWith(SINGLE_QUOTE)
				|| newArgument.endsWith(DOUBLE_QUOTE)) {
			newArgument = newArgument.substring(0, newArgument.length() - 1);
		}

		StringBuffer buffer = new StringBuffer();
		// Double quotes inside are wrapped in single quotes. A single quote or a space is wrapped
		// in double quotes. Text holding both kinds cannot be wrapped and throws.
		if (newArgument.contains(DOUBLE_QUOTE)) {
			if (newArgument.contains(SINGLE_QUOTE)) {
				throw new IllegalArgumentException(
						"Can't handle single and double quotes in same argument");
			} else {
				newArgument = buffer.append(SINGLE_QUOTE).append(newArgument)
						.append(SINGLE_QUOTE).toString();
			}
		} else if (newArgument.contains(SINGLE_QUOTE)
				|| newArgument.contains(" ")) {
			newArgument = buffer.append(DOUBLE_QUOTE).append(newArgument)
					.append(DOUBLE_QUOTE).toString();
		}
		return newArgument;
	}

	/**
	 * <p>
	 * 判断字符串是否已被单引号或双引号括住。
	 * </p>
	 * 
	 * @param argument
	 * @return
	 */
	public static boolean isQuoted(String argument) {
		return ((argument.startsWith(SINGLE_QUOTE) && argument
				.endsWith(SINGLE_QUOTE)) || (argument.startsWith(DOUBLE_QUOTE) && argument
				.endsWith(DOUBLE_QUOTE)));
	}

	/**
	 * <p>
	 * 找到从开头起连续的字母或下划线中最后一个的位置
	 * </p>
	 * 
	 * @param name
	 * @return
	 */
	public static int lastIndexOfLetter(String name) {
		int i;
		for (i = 0; i < name.length(); i++) {
			char character = name.charAt(i);
			if (!Character.isLetter(character) && '_' != character) {
				// Returns -1 when the first char is neither a letter nor '_'. "ab_1c" gives 2.
				return (i - 1);
			}
		}
		return name.length() - 1;
	}

	public static String[] add(String[] xs, String before, String[] after) {
		String[] result;
		result = new String[xs.length];
		for (int i = 0; i < xs.length; i++) {
			// after needs at least xs.length entries. Each result is xs[i] + before + after[i].
			result[i] = xs[i] + before + after[i];
		}
		return result;
	}

	/**
	 * <p>
	 * 将字符串重复多次
	 * </p>
	 * 
	 * @param text
	 * @param times
	 */
	static public String repeat(String text, int times) {
		StringBuilder buf = new StringBuilder(text.length() * times);
		for (int i = 0; i < times; i++) {
			buf.append(text);
		}
		return buf.toString();
	}

	/**
	 * <p>
	 * 将字符串重复多次并用分割符分割开
	 * </p>
	 * <p>
	 * 例如：repeat("you",3,",") 返回"you,you,you"
	 * </p>
	 * 
	 * @param text
	 * @param times
	 * @param splitor
	 */
	static public String repeat(String text, int times, String splitor) {
		if (times == 0) {
			return "";
		}
		StringBuilder buf = new StringBuilder(text.length() * times
				+ splitor.length() * (times - 1)).append(text);
		// The first copy is already in the buffer, so separators go only between copies:
		// repeat("you", 3, ",") gives "you,you,you".
		for (int i = 1; i < times; i++) {
			buf.append(splitor).append(text);
		}
		return buf.toString();
	}

	/**
	 * <p>
	 * 将字符重复多次
	 * </p>
	 * 
	 * @param c
	 * @param times
	 */
	public static String repeat(char c, int times) {
		char[] character = new char[times];
		Arrays.fill(character, c);
		return new String(character);
	}

	/**
	 * <p>
	 * 获取String中最后一个非空字符，当找不到时返回'\0'；
	 * </p>
	 * 
	 * @param str
	 * @return char, '\0' if not found.
	 */
	public static char getLastNonWhitespaceCharacter(final String str) {
		// 0 stands for "not found" and is returned for null, empty or all-whitespace input.
		char result = 0;
		if (str != null && str.length() > 0) {
			for (int k = str.length() - 1; k >= 0; k--) {
				char ch = str.charAt(k);
				if (!Character.isWhitespace(ch)) {
					result = ch;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * <p>
	 * 获取String中第一个非空字符，当找不到时返回'\0'；
	 * </p>
	 * 
	 * @param str
	 * @return char, '\0' if not found.
	 */
	public static char getFirstNonWhitespaceCharacter(final String str) {
		char result = 0;
		if (str != null && str.length() > 0) {
			for (int k = 0; k < str.length(); k++) {
				char ch = str.charAt(k);
				if (!Character.isWhitespace(ch)) {
					result = ch;
					break;
				}
			}

		}

		return result;
	}

	/**
	 * <p>
	 * 去除完全路径名，只取最后类名。
	 * </p>
	 * 
	 * @param name
	 * @return
	 */
	public static String unqualify(String name) {
		int loc = name.lastIndexOf(".");
		return (loc < 0) ? name : name.substring(loc + 1);
	}

	public static String unqualifyEntityName(String entityName) {
		String result = unqualify(entityName);
		int slashPos = result.indexOf('/');
		if (slashPos > 0) {
			result = result.substring(0, slashPos);
		}
		return result;
	}

	/**
	 * <p>
	 * 只取完整路径中最后一个点号前的字符串
	 * </p>
	 * 
	 * @param name
	 * @return
	 */
	public static String qualifier(String name) {
		int loc = name.lastIndexOf(".");
		return (loc < 0) ? "" : name.substring(0, loc);
	}

	/**
	 * <p>
	 * 将前缀部分添加到后缀的前面。
	 * </p>
	 * 
	 * @param prefix
	 * @param name
	 * @return
	 */
	public static String qualify(String prefix, String name) {
		if (name == null || prefix == null) {
			throw new NullPointerException();
		}
		return new StringBuilder(prefix.length() + name.length() + 1).append(
				prefix).append('.').append(name).toString();
	}

	/**
	 * <p>
	 * 将一个字符串数组前面都加上相同的前缀。前缀为null时直接返回原数组。
	 * </p>
	 * <p>
	 * 例如：prefix ＝ com，names = ["get","set"]
	 * </p>
	 * <p>
	 * 返回的结果是：["com.get","com.set"]
	 * </p>
	 * 
	 * @param prefix
	 * @param names
	 * @return
	 */
	public static String[] qualify(String prefix, String[] names) {
		// A null prefix returns the same array, not a copy.
		if (prefix == null)
			return names;
		int len = names.length;
		String[] qualified = new String[len];
		for (int i = 0; i < len; i++) {
			qualified[i] = qualify(prefix, names[i]);
		}
		return qualified;
	}

	/**
	 * <p>
	 * 等于<code>qualify</code> 不同的是要是字符串中已经带有’.’这个符号时不再添加前缀，而是直接使用
	 * </p>
	 * <p>
	 * 例如：prefix ＝ com，names = ["person","dept.emp"]
	 * </p>
	 * <p>
	 * 返回的结果是：["com.person","dept.emp"]
	 * </p>
	 * 
	 * @param prefix
	 * @param names
	 * @return
	 */
	public static String[] qualifyIfNot(String prefix, String[] names) {
		if (prefix == null)
			return names;
		int len = names.length;
		String[] qualified = new String[len];
		for (int i = 0; i < len; i++) {
			// The flag is true when the name has no dot. Only those names get the prefix.
			boolean isQualified = names[i].indexOf('.') < 0;
			qualified[i] = isQualified ? qualify(prefix, names[i]) : names[i];
		}
		return qualified;
	}

	public static String truncate(String string, int length) {
		if (string.length() <= length) {
			return string;
		} else {
			return string.substring(0, length);
		}
	}

	/**
	 * <p>
	 * 将完整路径的包路径缩减成第一个字符
	 * </p>
	 * <p>
	 * 例如:com.t.AAA，转化成c.t.AAA
	 * </p>
	 * 
	 * @param path
	 * @return
	 */
	public static String collapse(String path) {

		if (path == null) {
			return null;
		}
		int breakPoint = path.lastIndexOf('.');
		if (breakPoint < 0) {
			return path;
		}
		// "com.t.AAA" becomes collapseQualifier("com.t") = "c.t", plus ".AAA".
		return collapseQualifier(path.substring(0, breakPoint), true)
				+ path.substring(breakPoint); // includes last '.'
	}

	/**
	 * <p>
	 * 将包路径名称缩减成只有第一个字符
	 * </p>
	 * 
	 * @param qualifier
	 * @param includeDots
	 * @return
	 */
	public static String collapseQualifier(String qualifier,
			boolean includeDots) {
		StringTokenizer tokenizer = new StringTokenizer(qualifier, ".");
		String collapsed = Character.toString(tokenizer.nextToken().charAt(0));
		while (tokenizer.hasMoreTokens()) {
			// Without dots, "com.t" collapses to "ct".
			if (includeDots) {
				collapsed += '.';
			}
			collapsed += tokenizer.nextToken().charAt(0);
		}
		return collapsed;
	}

	/**
	 * <p>
	 * 去除包的最前几级路径名。
	 * </p>
	 * 
	 * @param name
	 * @param moduleName
	 * @return
	 */
	public static String partiallyUnqualify(String name, String moduleName) {
		if (name != null && name.startsWith(moduleName)) {
			// The +1 also drops the dot after the module name: ("com.a.B", "com.a") gives "B".
			return name.substring(moduleName.length() + 1);
		} else {
			return name;
		}
	}

	public static String collapseQualifierBase(String name, String qualifierBase) {
		if (name == null || !name.startsWith(qualifierBase)) {
			return collapse(name);
		}
		// ("org.x.y.Z", "org.x") gives "o.x" + ".y.Z". Names outside the base fall back to
		// collapse.
		return collapseQualifier(qualifierBase, true)
				+ name.substring(qualifierBase.length());
	}

	/**
	 * <p>
	 * 数组批量增加后缀。例如：names[abc,cde],suffix[_d],就可以得到[abc_d,cde_d]
	 * </p>
	 * 
	 * @param names
	 * @param suffix
	 * @return
	 */
	public static String[] suffix(String[] names, String suffix) {
		// A null suffix returns the same array, not a copy.
		if (suffix == null)
			return names;
		String[] xformed = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			xformed[i] = suffix(names[i], suffix);
		}
		return xformed;
	}

	private static String suffix(String name, String suffix) {
		return (suffix == null) ? name : name + suffix;
	}

	public static String root(String qualifiedName) {
		// Splits at the first dot: "a.b.c" gives root "a" and unroot "b.c".
		int loc = qualifiedName.indexOf(".");
		return (loc < 0) ? qualifiedName : qualifiedName.substring(0, loc);
	}

	public static String unroot(String qualifiedName) {
		int loc = qualifiedName.indexOf(".");
		return (loc < 0) ? qualifiedName : qualifiedName.substring(loc + 1,
				qualifiedName.length());
	}

	/**
	 * <p>
	 * 从未被单引号括住的字符中搜索指定字符的个数。
	 * </p>
	 * 
	 * @param str
	 * @param quickChar
	 * @return
	 */
	public static int countUnquoted(String str, char quickChar) {

		// A single quote only switches the in-quote state on or off, so it can never be counted.
		if ('\'' == quickChar) {
			throw new IllegalArgumentException(
					"Unquoted count of quotes is invalid");
		}
		if (str == null) {
			return 0;
		}
		int count = 0;
		int stringLength = str.length();
		boolean inQuote = false;
		for (int i = 0; i < stringLength; i++) {
			char character = str.charAt(i);
			// Quotes do not nest, and a quote left open hides the rest of the string.
			// countUnquoted("a,'b,c',d", ',') returns 2.
			if (inQuote) {
				if ('\'' == character) {
					inQuote = false;
				}
			} else if ('\'' == character) {
				inQuote = true;
			} else if (character == quickChar) {
				count++;
			}
		}
		return count;
	}

	/**
	 * <p>
	 * 获取别名，用下划线“_”连接。
	 * </p>
	 * 
	 * @param name
	 * @return
	 */
	public static String generateAlias(String name) {
		// A trailing '_' is always appended, so "com.foo.Order" gives "order_".
		return generateAliasRoot(name) + '_';
	}

	public static String generateAlias(String name, int uniqueInteger) {
		// The integer comes after the root and before the '_', so ("Order", 3) gives "order3_".
		// The 'x' added after a trailing digit keeps the root's own digits apart from this number.
		return generateAliasRoot(name) + Integer.toString(uniqueInteger) + '_';
	}

	private static String generateAliasRoot(String name) {
		// Builds the alias root in this order: drop the qualifier, keep at most
		// ALIAS_TRUNCATE_LENGTH (10) chars, lower-case the text, then turn '/' and '$' into '_'.
		// "com.foo.Order2" becomes "order2", and then "order2x" below.
		String result = truncate(unqualifyEntityName(name),
				ALIAS_TRUNCATE_LENGTH).toLowerCase().replace('/', '_')
				.replace('$', '_');
		result = cleanAlias(result);
		// an alias must not end with a digit
		if (Character.isDigit(result.charAt(result.length() - 1))) {
			return result + "x";
		} else {
			return result;
		}
	}

	private static String cleanAlias(String alias) {
		char[] chars = alias.toCharArray();
		// short cut check...
		if (!Character.isLetter(chars[0])) {
			for (int i = 1; i < chars.length; i++) {
				// as soon as we encounter our first letter, return the
				// substring
				// from that position
				if (Character.isLetter(chars[i])) {
					return alias.substring(i);
				}
			}
		}
		return alias;
	}

	/**
	 * <p>
	 * 将字符串的首字母大写
	 * </p>
	 * <p>
	 * 本方法与{@code Character.toUpperCase(char)} 结果都是一样，除没有必要的更改。
	 * </p>
	 * <p>
	 * 例如：<br/>
	 * strings.capitalize("foo") = "Foo"<br/>
	 * strings.capitalize("Foo") = "Foo"<br/>
	 * strings.capitalize("foo bar") = "Foo bar"<br/>
	 * strings.capitalize(null) = null<br/>
	 * strings.capitalize("") = ""
	 * </p>
	 * 
	 * @see #upperFirst(CharSequence)
	 * 
	 * @param str
	 *            要处理的字符串。
	 * @return 首字母大写后的字符串，当传入的是null的时候返回null。
	 */
	public static String capitalize(CharSequence str) {
		return upperFirst(str);
	}

	/**
	 * <p>
	 * 将字符串的首字母小写
	 * </p>
	 * <p>
	 * 例如：<br/>
	 * strings.lowerFirst("Foo") = "foo"<br/>
	 * strings.lowerFirst("foo") = "foo"<br/>
	 * strings.lowerFirst("Foo bar") = "foo bar"<br/>
	 * strings.lowerFirst(null) = null<br/>
	 * strings.lowerFirst("") = ""
	 * </p>
	 * 
	 * @see #upperFirst(CharSequence)
	 * 
	 * @param str
	 *            要处理的字符串。
	 * @return 首字母小写后的字符串，当传入的是null的时候返回null。
	 */
	public static String lowerFirst(CharSequence str) {
		if (str == null)
			return null;
		int strLen = str.length();
		if (strLen == 0)
			return "";

		char c0 = str.charAt(0);

		return Character.isLowerCase(c0) ? str.toString() : String
				.valueOf(Character.toLowerCase(c0))
				+ str.subSequence(1, strLen);
	}

	/**
	 * <p>
	 * 将字符串的首字母大写
	 * </p>
	 * <p>
	 * 例如：<br/>
	 * strings.upperFirst("foo") = "Foo"<br/>
	 * strings.upperFirst("Foo") = "Foo"<br/>
	 * strings.upperFirst("foo bar") = "Foo bar"<br/>
	 * strings.upperFirst(null) = null<br/>
	 * strings.upperFirst("") = ""
	 * </p>
	 * 
	 * @see #lowerFirst(CharSequence)
	 * 
	 * @param str
	 *            要处理的字符串。
	 * @return 首字母大写后的字符串，当传入的是null的时候返回null。
	 */
	public static String upperFirst(CharSequence str) {
		if (str == null)
			return null;
		int strLen = str.length();
		if (strLen == 0)
			return "";

		char c0 = str.charAt(0);

		return Character.isUpperCase(c0) ? str.toString() : String
				.valueOf(Character.toUpperCase(c0))
				+ str.subSequence(1, strLen);

	}

	/**
	 * <p>
	 * 简化字符串的内容，过长时中间用" ... "代替。
	 * </p>
	 * 
	 * @param str
	 *            原始的字符串
	 * @param length
	 *            目标长度
	 * @return 简化后的字符串
	 */
	public static String brief(String str, int length) {
		// Null, blank, or short enough that str.length() + 3 <= length: returned as is.
		if (isBlank(str) || str.length() + 3 <= length) {
			return str;
		} else {
			// Keeps length - length/2 leading chars and length/2 trailing chars around " ... ".
			// brief("abcdefghij", 6) returns "abc ... hij".
			int ellipsisLength = length / 2;
			int strLength = str.length();
			str = new StringBuilder().append(str.substring(0, length
					- ellipsisLength)).append(" ... ").append(
					str.substring(strLength - ellipsisLength)).toString();
			return str;
		}

	}

	/**
	 * <p>
	 * 分割字符串，并将无效字符串剔除。
	 * </p>
	 * <p>
	 * 对所有项会进行trim操作。
	 * </p>
	 * <p>
	 * 以逗号（,）做为分割符
	 * </p>
	 * 
	 * @param str
	 *            要处理的字符串
	 * @return 有效字符串组成的数组，当字符串为null时返回null。
	 * @see #splitIgnoreBlank(String, String)
	 */
	public static String[] splitIgnoreBlank(String str) {
		return splitIgnoreBlank(str, ",");
	}

	/**
	 * <p>
	 * 分割字符串，并将无效字符串剔除。
	 * </p>
	 * <p>
	 * 对所有项会进行trim操作。
	 * </p>
	 * <p>
	 * 例如：<br/>
	 * split("a, b,, c,", ",") -> {"a","b","c"}
	 * </p>
	 * 
	 * @param str
	 *            要处理的字符串
	 * @param regex
	 *            分割用的正则表达式
	 * @return 有效字符串组成的数组，当字符串为null时返回null。
	 * @see String#split(String)
	 */
	public static String[] splitIgnoreBlank(String str, String regex) {
		if (str == null) {
			return null;
		}
		// The separator is a regex. Blank items are dropped and the rest trimmed: "a, b,, c,"
		// gives {"a","b","c"}.
		String[] items = str.split(regex);
		List<String> list = new LinkedList<String>();
		for (String item : items) {
			if (!isBlank(item)) {
				list.add(item.trim());
			}
		}

		return list.toArray(new String[list.size()]);
	}

	/**
	 * <p>
	 * 忽略首尾空白，按照首位来判断字符串是否配对。
	 * </p>
	 * <p>
	 * 例如：<br/>
	 * isQuoteByIgnoreBlank("dss", '(', ')') -> false <br/>
	 * isQuoteByIgnoreBlank("  (dss)   ", '(', ')') -> true
	 * </p>
	 * 
	 * @param str
	 *            要处理的字符串
	 * @param open
	 *            开始字符
	 * @param close
	 *            结束字符
	 * @return 当字符串的首位全部匹配传入的开始和结束是返回true。当传入的字符串为null时返回false；
	 */
	public static boolean isQuoteByIgnoreBlank(CharSequence str, char open,
			char close) {
		boolean result = false;
		if (str != null) {
			int len = str.length();
			if (len >= 2) {
				int i, j;
				for (i = 0; i < len; i++) {
					if (!Character.isWhitespace(str.charAt(i))) {
						break;
					}
				}
				if (i < len && str.charAt(i) == open) {
					for (j = len - 1; j > i; j--) {
						if (!Character.isWhitespace(str.charAt(j))) {
							break;
						}
					}
					// i < j means the open and close chars sit at different positions, so a lone
					// "(" does not count as quoted.
					if (i < j && str.charAt(j) == close) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * <p>
	 * 按照首位来判断字符串是否配对。
	 * </p>
	 * <p>
	 * 例如：<br/>
	 * isQuoteBy("dss", '(', ')') -> false <br/>
	 * isQuoteBy("(dss)", '(', ')') -> true <br/>
	 * </p>
	 * 
	 * @param str
	 *            要处理的字符串
	 * @param open
	 *            开始字符
	 * @param close
	 *            结束字符
	 * @return 当字符串的首位全部匹配传入的开始和结束是返回true。当传入的字符串为null时返回false；
	 */
	public static boolean isQuoteBy(CharSequence str, char open, char close) {
		boolean result = false;
		if (str != null) {
			int len = str.length();
			if (len > 1 && str.charAt(0) == open && str.charAt(len - 1) == close) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * <p>
	 * 按照首位来判断字符串是否配对。
	 * </p>
	 * <p>
	 * 例如：<br/>
	 * isQuoteBy("  (dss) ", "(", ")") -> false <br/>
	 * isQuoteBy("(dss)", "(", ")") -> true
	 * {@code str.startsWith(open) && str.endsWith(close)}
	 * </p>
	 * 
	 * @param str
	 *            要处理的字符串
	 * @param open
	 *            开始字符
	 * @param close
	 *            结束字符
	 * @return 当字符串的首位全部匹配传入的开始和结束是返回true。当传入的参数为null时返回false；
	 */
	public static boolean isQuoteBy(String str, String open, String close) {
		return str != null
				&& open != null
				&& close != null
				&& str.startsWith(open)
				&& str.endsWith(close);
	}

	/**
	 * <p>
	 * 将驼峰式的字符串全部小写，词之间用分割符连接。
	 * </p>
	 * <p>
	 * 例如：<br/>
	 * strings.lowerWord("fooBar", '_')= "foo_bar"<br/>
	 * </p>
	 * <p>
	 * {@literal lowerWord(verticalAlign, '_')} {@literal ->} vertical_align
	 * </p>
	 * 
	 * @param str
	 *            要处理的字符串
	 * @param splitChar
	 *            分割符
	 * @return 小写后的字符串
	 */
	public static String lowerWord(final CharSequence str, char splitChar) {

		final StringBuilder result = new StringBuilder();
		final int len = str.length();
		for (int i = 0; i < len; i++) {
			char c = str.charAt(i);
			// Every upper-case char gets its own separator except at index 0: "FooBar" gives
			// "foo_bar" and "URL" gives "u_r_l".
			if (Character.isUpperCase(c)) {
				if (i > 0) {
					result.append(splitChar);
				}
				result.append(Character.toLowerCase(c));
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}

	/**
	 * <p>
	 * 去掉分割符并将其后单词的首字母大写。
	 * </p>
	 * <p>
	 * 例如：<br/>
	 * strings.upperWord("foo_bar", '_')= "fooBar"<br/>
	 * </p>
	 * <p>
	 * {@literal upperWord(vertical_align, '_')} {@literal ->} verticalAlign
	 * </p>
	 * 
	 * @param str
	 *            要处理的字符串
	 * @param splitChar
	 *            分割符
	 * @return 首字母大写后的字符串
	 */
	public static String upperWord(final CharSequence str, char splitChar) {

		final StringBuilder result = new StringBuilder();
		final int len = str.length();
		for (int i = 0; i < len; i++) {
			char c = str.charAt(i);

			// A run of separators is collapsed and the char after it is upper-cased. Trailing
			// separators are dropped, so "foo__bar_" gives "fooBar".
			if (c == splitChar) {
				do {
					if (++i >= len)
						return result.toString();
					c = str.charAt(i);
				} while (c == splitChar);
				result.append(Character.toUpperCase(c));
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}

	/**
	 * <p>
	 * 判断字符串是否是空字符串
	 * </p>
	 * 
	 * @param str
	 * @return true 当传入的字符串为null或者字符串中的内容都是空白时返回true;否则返回false.
	 */
	public static boolean isBlank(CharSequence str) {
		// Null also counts as blank.
		if (str != null) {
			int len = str.length();
			for (int i = 0; i < len; i++) {
				if (!Character.isWhitespace(str.charAt(i))) {
					return false;
				}
			}
		}
		return true;
	}

	/** 引号，单双引号开始结束字符都相同 */
	private static final String SINGLE_QUOTE = "'";
	private static final String DOUBLE_QUOTE = "\"";

	private static final int ALIAS_TRUNCATE_LENGTH = 10;

	private static final char SLASH_CHAR = '/';
	private static final char BACKSLASH_CHAR = '\\';

}
