/*
 * Reads a text file or stream through a BufferedReader wrapped around an InputStreamReader. File
 * paths default to GBK and streams to UTF-8 unless an encoding is given. readLine returns one line
 * at a time and leaves the reader open, so its callers must call closeStream themselves, while
 * readTextAll drains the rest and closes the reader. Any IOException closes the streams and is
 * rethrown as a plain Exception with the original message appended.
 */
package com.c504.frame.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 输入流字符方式读取文件。 内部维护字节流和字符流 。
 */

public class FileTextReader {

	BufferedReader bufferedReader;
	InputStreamReader inputStreamReader;

	public FileTextReader(String fName) throws Exception {
		try {
			this.inputStreamReader = new InputStreamReader(new FileInputStream(fName), "GBK");
			this.bufferedReader = new BufferedReader(this.inputStreamReader);

		} catch (IOException ex) {
			this.closeStream();
			throw new Exception("\ue1e4:" + ex.getMessage());
		}
	}

	public FileTextReader(String fName, String fileEncode) throws Exception {
		try {
			// An unknown encoding name raises UnsupportedEncodingException, an IOException
			// subclass, so the catch below handles it as well.
			this.inputStreamReader = new InputStreamReader(new FileInputStream(fName), fileEncode);
			this.bufferedReader = new BufferedReader(this.inputStreamReader);

		} catch (IOException ex) {
			this.closeStream();
			throw new Exception("\ue1e4:" + ex.getMessage());
		}
	}

	public FileTextReader(InputStream is, String fileEncode) throws Exception {
		try {
			this.inputStreamReader = new InputStreamReader(is, fileEncode);
			this.bufferedReader = new BufferedReader(this.inputStreamReader);

		} catch (IOException ex) {
			this.closeStream();
			throw new Exception("\ue1e4:" + ex.getMessage());
		}
	}

	public FileTextReader(InputStream is) throws Exception {
		try {
			this.inputStreamReader = new InputStreamReader(is, "UTF-8");
			this.bufferedReader = new BufferedReader(this.inputStreamReader);

		} catch (IOException ex) {
			this.closeStream();
			throw new Exception("\ue1e4:" + ex.getMessage());
		}
	}

	/**
	 * Returns null at the end of input, as BufferedReader.readLine does.
	 */
	public String readLine() throws Exception {
		String lineString;
		try {
			lineString = this.bufferedReader.readLine();

		} catch (IOException ioe) {
			this.closeStream();
			throw new Exception("\ue1e4:" + ioe.getMessage());
		}
		return lineString;
	}

	/**
	 * Each line is re-ended with "\n", so "\r\n" endings become "\n" and a final line without an
	 * ending still gets one; for example, "a\r\nb" is read as "a\nb\n".
	 */
	public String readTextAll() throws Exception {
		try {
			StringBuffer sql = new StringBuffer();
			String str = null;
			while ((str = bufferedReader.readLine()) != null) {

				sql.append(str).append("\n");
			}

			return sql.toString();
		} catch (IOException ioe) {
			this.closeStream();
			throw new Exception(":" + ioe.getMessage());
		} finally {
			this.closeStream();
		}
	}

	/**
	 * Closes the inner reader first and sets both fields to null, so repeated calls do nothing.
	 */
	public void closeStream() {
		try {

			if (this.inputStreamReader != null) {
				this.inputStreamReader.close();
				this.inputStreamReader = null;
			}
			if (this.bufferedReader != null) {
				this.bufferedReader.close();
				this.bufferedReader = null;
			}

		} catch (IOException e) {
			System.err.println("" + FileTextReader.class + "\n \ue1e4:" + e.getMessage());
		}
	}

}
