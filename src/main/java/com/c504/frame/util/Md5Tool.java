/*
 * Holds two separate password transforms. One is an MD5 digest encoded as Base64, checked by
 * comparing a fresh digest with a stored one. The other is a reversible digit encoding: encoding
 * writes each char as two 4-digit numbers, and decoding reads back the first number of each pair.
 */
package com.c504.frame.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class Md5Tool {

	/**
	 * MD5加密算法
	 * @param str
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws UnsupportedEncodingException
	 */
	public static String EncoderByMd5(String str) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		// 确定计算方法
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		// 加密后的字符串
		String newstr = Base64.getEncoder().encodeToString(md5.digest(str.getBytes("utf-8")));

		// The 16-byte MD5 digest always Base64-encodes to 24 characters.
		return newstr;
	}

	/**
	 * MD5算法验证密码
	 * 
	 * @param newpasswd
	 * @param oldpasswd
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws UnsupportedEncodingException
	 */
	public static boolean checkpassword(String newpasswd, String oldpasswd)
			throws NoSuchAlgorithmException, UnsupportedEncodingException {
		// The stored value must be the Base64 digest that EncoderByMd5 produces; a null first
		// argument throws a NullPointerException.
		if (EncoderByMd5(newpasswd).equals(oldpasswd))
			return true;
		else
			return false;
	}

	// 加密代码 加密之后密码长度一定是8的整数倍
	public static String encoding(String pwd) {
		// A null input yields an empty string.
		String result = "";
		if (pwd != null) {

			char[] chars = pwd.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int ascii = chars[i];
				ascii += 5;
				// For 'a' (97) the pair is 102 and 99, padded to "0102" and "0099", so "a" encodes
				// as "01020099"; values of two or three digits get zeros in front.
				int asciiT = ascii - 3;
				
				// 条件判断为了让加密的字符串长度全是4的倍数
				if ((ascii + "").length() == 2) {
					result += "00" + ascii;
				} else if ((ascii + "").length() == 3) {
					result += "0" + ascii;
				} else {
					result += "" + ascii;
				}
				if ((asciiT + "").length() == 2) {
					result += "00" + asciiT;
				} else if ((asciiT + "").length() == 3) {
					result += "0" + asciiT;
				} else {
					result += "" + asciiT;
				}
			}
			return result;

		}
		return result;
	}

	// 解密代码
	public static String decoding(String pwd) {
		String strTemp = "";
		String strTemp1 = "";
		// Steps over 8-digit groups and reads only their first 4 digits, subtracting 5: "01020099"
		// gives 102 - 5 = 97, 'a'. A final group shorter than 4 digits makes substring throw.
		for (int i = 0; i < pwd.length(); i += 8) {
			strTemp = pwd.substring(i, i + 4);
			char newchr = (char) (Integer.parseInt(strTemp) - 5);
			strTemp1 = strTemp1 + newchr;
		}
		return strTemp1;
	}

	public static void main(String[] args) {
		try {
			System.out.println(encoding("secret.PLACEHOLDER"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
