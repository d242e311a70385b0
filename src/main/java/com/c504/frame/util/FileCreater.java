/*
 * Writes a file in one of two modes, chosen by the constructor: a byte copy from a given
 * InputStream to the path, or text sent through a buffered writer in GBK or a named encoding. Byte
 * mode is completed by writeByte. Text mode either writes the constructor's content in one go with
 * writeText, or is built up with write and newline calls and must then be ended with closeStream
 * so the buffered text reaches the file. On failure, every method closes the open streams and
 * rethrows an IOException with a prefixed message.
 */
package com.c504.frame.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

public class FileCreater {
	/**
	 * These are the byte-mode streams; they stay null in text mode, which is why closeStream
	 * checks each one.
	 */
	BufferedInputStream bufferedInputStream;
	FileOutputStream fileOutputStream;
	BufferedOutputStream bufferedOutputStream;

	String fileContent;
	FileWriter fileWriter;
	BufferedWriter bufferedWriter;

	public FileCreater(String absoluteFilepath, InputStream filestream) throws IOException {

		try {

			this.bufferedInputStream = new BufferedInputStream(filestream);
			fileOutputStream = new FileOutputStream(absoluteFilepath);
			this.bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

		} catch (IOException ioe) {
			closeStream();
			throw new IOException("文件创建错误:" + ioe.getMessage());
		}
	}

	public FileCreater(String absoluteFilepath, String filecontent) throws IOException {

		try {
			// The file is created or truncated here, before anything has been written.
			OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(absoluteFilepath), "GBK");
			this.fileContent = filecontent;
			this.bufferedWriter = new BufferedWriter(fw);

		} catch (IOException ioe) {
			closeStream();
			throw new IOException("文件创建错误:" + ioe.getMessage());
		}
	}

	public FileCreater(String absoluteFilepath, String filecontent, String encode) throws IOException {

		try {
			OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(absoluteFilepath), encode);
			this.fileContent = filecontent;
			this.bufferedWriter = new BufferedWriter(fw);

		} catch (IOException ioe) {
			closeStream();
			throw new IOException("文件创建错误:" + ioe.getMessage());
		}
	}

	public void writeByte() throws IOException {
		// Copies in 10 KB chunks until read returns -1; the finally block closes both the source
		// stream and the file whether the copy succeeds or fails.
		byte[] byteArray = new byte[10 * 1024];
		int tmp;

		try {
			while ((tmp = bufferedInputStream.read(byteArray)) != -1) {
				bufferedOutputStream.write(byteArray, 0, tmp);
			}
		} catch (IOException e) {
			closeStream();
			throw new IOException("写入错误:" + e.getMessage());
		} finally {
			closeStream();
		}
	}

	public void writeText() throws IOException {

		try {
			// Closing in finally flushes the buffered writer, so the content reaches the file only
			// when this method ends.
			bufferedWriter.write(this.fileContent);
		} catch (IOException ioe) {
			closeStream();
			throw new IOException("写入错误:" + ioe.getMessage());
		} finally {
			closeStream();
		}

	}

	public void write(String fileStringContent) throws IOException {

		try {
			// Unlike writeText, this leaves the writer open so more text and newlines can follow.
			bufferedWriter.write(fileStringContent);
		} catch (IOException ioe) {
			closeStream();
			throw new IOException("写入错误:" + ioe.getMessage());
		}

	}

	public void newline() throws IOException {
		try {
			// Writes the platform line separator, as BufferedWriter.newLine does.
			bufferedWriter.newLine();
		} catch (IOException ioe) {
			closeStream();
			throw new IOException("换行错误:" + ioe.getMessage());
		}

	}

	/**
	 * Closes the writer, then the byte output, then the input; an IOException from one close is
	 * printed and skips the remaining closes.
	 */
	public void closeStream() {
		try {

			if (this.bufferedWriter != null) {
				this.bufferedWriter.close();
			}
			if (this.bufferedOutputStream != null) {
				this.bufferedOutputStream.close();
			}

			if (this.bufferedInputStream != null) {
				this.bufferedInputStream.close();
			}
		} catch (IOException e) {
			System.err.println("" + FileCreater.class + "\n 关闭连接错误:" + e.getMessage());
		}
	}

}
