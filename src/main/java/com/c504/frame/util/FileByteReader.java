/*
 * Opens a file as a buffered byte stream in the constructor and offers it in three forms: the raw
 * stream, a byte array, or a copy into an OutputStream. All three share the one stream field, so
 * they consume the same data. outputFile and closeStream close the stream and set the field to
 * null, after which the array and copy methods can't be used.
 */
package com.c504.frame.util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 字节读取方式读取文件。 内部维护一个字节流，也可以提供用户操作的流和字节流.
 */
public class FileByteReader {

	private InputStream pInput;

	public FileByteReader(String fName) throws Exception {
		try {
			FileInputStream pFInput = new FileInputStream(fName);
			BufferedInputStream pBufInput = new BufferedInputStream(pFInput);
			pInput = pBufInput;
		} catch (IOException ex) {
			closeStream();
			throw new Exception("\ue1e4:" + ex.getMessage());
		}
	}

	public InputStream getFileInputStream() throws Exception {
		return pInput;
	}

	public byte[] getFileByteArray() throws Exception {
		// Sizes the array by available(), the number of bytes readable without blocking, and fills
		// it with a single read call.
		byte[] pAvail = new byte[pInput.available()];
		pInput.read(pAvail);
		return pAvail;
	}

	public void outputFile(OutputStream pOutput) {
		// Copies in chunks of up to 65535 bytes until read returns -1; an IOException is printed,
		// and the stream is closed either way.
		byte pCache[] = new byte[0xffff];
		int nRead = 0;

		try {
			while ((nRead = pInput.read(pCache, 0, 0xffff)) > 0) {
				pOutput.write(pCache, 0, nRead);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		closeStream();
	}

	public void closeStream() {
		try {
			// Setting the field to null makes a second close a no-op.
			if (pInput != null) {
				pInput.close();
				pInput = null;
			}
		} catch (IOException e) {
			System.err.println("" + FileByteReader.class + ":" + e.getMessage());
		}

	}
}
