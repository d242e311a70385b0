/*
 * Checks the basic service's file storage. saveFile2Db stores a file's bytes as a Blob in
 * sys_file, and the download action must send back the same bytes with the name in
 * Content-Disposition. A missing source file throws DataAccessException and leaves no row behind.
 * saveFile2Hard copies files into the upload directory and returns paths that getFileRealPath
 * resolves, and it also writes text as UTF-8 into a given directory.
 */
package com.c504.frame.service;

import static org.junit.Assert.*;

import com.c504.frame.WebTestCase;
import com.c504.frame.system.po.FileBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataAccessException;

public class FileTest extends WebTestCase {
	@Autowired
	@Qualifier("basicService")
	private IBasicService basicService;

	/**
	 * Removed when the JVM exits, so tests leave nothing behind in the temp directory.
	 */
	private File temp(byte[] bytes) throws Exception {
		File file = File.createTempFile("frame", ".bin");
		file.deleteOnExit();
		Files.write(file.toPath(), bytes);
		return file;
	}

	@Test
	public void aFileSavedIntoTheDatabaseIsDownloadedWithItsBytesAndName() throws Exception {
		// 300 KiB of random bytes, enough to take many 8192-byte reads below; the fixed seed 7
		// makes a failing run repeatable.
		byte[] bytes = new byte[300 * 1024];
		new Random(7).nextBytes(bytes);
		FileBean saved = basicService.saveFile2Db("report.bin", temp(bytes));

		byte[] stored = inSession(() -> {
			InputStream in = ((FileBean) dao.get(FileBean.class, saved.getId())).getFileContent().getBinaryStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at end of stream, and only the first n bytes of the buffer are
			// copied each time.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		});
		assertArrayEquals(bytes, stored);

		// Downloads by id through the action in a request of its own.
		call("/pages/system/file!download.action", "id", saved.getId() + "");
		assertArrayEquals(bytes, response.getContentAsByteArray());
		assertEquals("attachment;filename=\"report.bin\"", response.getHeader("Content-Disposition"));

		int files = count("select count(*) from sys_file");
		// A path that does not exist, built from a fresh temp file's name.
		File missing = new File(temp(bytes).getPath() + ".missing");
		assertThrows(DataAccessException.class, () -> basicService.saveFile2Db("missing.bin", missing));
		// The row count is unchanged, so the failed save left no row behind.
		assertEquals(files, count("select count(*) from sys_file"));
	}

	@Test
	public void filesSavedToDiskAreFoundByTheirReturnedPaths() throws Exception {
		String[] paths = basicService.saveFile2Hard(new File[] { temp("one".getBytes()), temp("two".getBytes()) },
				new String[] { "a.txt", "b.txt" });
		// Two files saved in one call get two different paths.
		assertEquals(2, Arrays.stream(paths).distinct().count());
		assertEquals("one", new String(Files.readAllBytes(new File(basicService.getFileRealPath(paths[0])).toPath())));
		File second = new File(basicService.getFileRealPath(paths[1]));
		assertEquals("two", new String(Files.readAllBytes(second.toPath())));
		// The file sits two directory levels below a path that ends with the upload path setting.
		assertTrue(second.getParentFile().getParent().endsWith(File.separator + basicService.getUploadFilePath()));

		File text = basicService.saveFile2Hard("中文内容", second.getParent(), "c.txt");
		assertEquals("中文内容", new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8));
		// Written into the given directory, beside the second file.
		assertEquals(second.getParentFile(), text.getParentFile());
		// A directory that does not exist gives null rather than an exception.
		assertNull(basicService.saveFile2Hard("x", new File(second.getParentFile(), "missing").getPath(), "d.txt"));
		// The array form throws UncheckedIOException instead when one source cannot be read; here
		// the second source is a path under a regular file.
		assertThrows(UncheckedIOException.class, () -> basicService.saveFile2Hard(new File[] { temp("one".getBytes()), new File(second, "missing") },
				new String[] { "a.txt", "b.txt" }));
	}
}
