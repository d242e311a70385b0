/*
 * Rounds a float half-up to the given number of decimal places and returns the result as text.
 */
package com.c504.frame.util;

import java.math.BigDecimal;

public class MathUtil {
	/**
	 * 数字四舍五入
	 * 
	 * @param f            数值
	 * @param roundingMode 保留的小数位数
	 * @return 四舍五入后的字符串
	 */
	public static String rounding(float f, int roundingMode) {
		// String.valueOf keeps the float's short decimal form, so 1.005f becomes "1.005" and
		// rounds to "1.01" at two places.
		BigDecimal b = new BigDecimal(String.valueOf(f));
		BigDecimal ret = b.setScale(roundingMode, BigDecimal.ROUND_HALF_UP);
		return ret.toString();
	}
}
