/*
 * Pins down the behavior of the small utility classes with fixed inputs and expected outputs:
 * password hashing and reversible encoding, half-up rounding, turning list queries into count
 * queries, jqGrid filter rules as SQL conditions, chart series padding and JSON form, and the file
 * reader and writer helpers. The tests share no state; each builds its inputs and compares exact
 * strings, sizes or bytes.
 */
package com.c504.frame.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

import org.junit.Test;

public class UtilTest {

	@Test
	public void md5AndReversibleEncoding() throws Exception {
		assertEquals("ISMvKXpXpadDiUoOSoAfww==", Md5Tool.EncoderByMd5("admin"));
		assertTrue(Md5Tool.checkpassword("admin", "ISMvKXpXpadDiUoOSoAfww=="));
		// The check is case-sensitive.
		assertFalse(Md5Tool.checkpassword("Admin", "ISMvKXpXpadDiUoOSoAfww=="));
		String encoded = Md5Tool.encoding("s3cret!~");
		// Each input character becomes 8 output characters: 8 × 8 = 64.
		assertEquals(8 * 8, encoded.length());
		assertEquals("s3cret!~", Md5Tool.decoding(encoded));
	}

	@Test
	public void roundingIsHalfUp() {
		assertEquals("3", MathUtil.rounding(2.5f, 0));
		// Halves round away from zero for negatives as well.
		assertEquals("-3", MathUtil.rounding(-2.5f, 0));
		// 1.125 is exact as a float, so this tests the half-up rule and not binary error; 1.50
		// shows trailing zeros are kept to the scale.
		assertEquals("1.13", MathUtil.rounding(1.125f, 2));
		assertEquals("1.50", MathUtil.rounding(1.5f, 2));
	}

	@Test
	public void countQueriesAreBuiltFromListQueries() {
		// order by is dropped; a query with no select gets an uppercase count prefix.
		assertEquals("SELECT COUNT(*) from Role r where r.id>?", HqlUtil.refactSql("from Role r where r.id>? order by r.name"));
		assertEquals("select count( u.name ) from User u", HqlUtil.refactSql("select u.name from User u"));
		// Several columns, new map or an existing count(distinct ...) all fall back to count(*).
		assertEquals("select count(*) from User u", HqlUtil.refactSql("select u.id, u.name from User u order by u.name"));
		assertEquals("select count(*) from User u", HqlUtil.refactSql("select new map(u.id as id) from User u"));
		assertEquals("select count(*) from User u", HqlUtil.refactSql("select count(distinct u.name,u.id) from User u"));
		// a.account contains the letters "count" and must still be treated as a plain column.
		assertEquals("select count( a.account ) from Acct a", HqlUtil.refactSql("select a.account from Acct a"));
		assertEquals("select count( u.age*2 ) from User u", HqlUtil.refactSql("select u.age*2 from User u"));
		// refactSqlHasStar also strips an uppercase ORDER BY.
		assertEquals("select count(*) from t where a=1", HqlUtil.refactSqlHasStar("select * from t where a=1 ORDER BY a"));
	}

	@Test
	public void jqGridCriteriaBecomeConditions() {
		Criterion c = new Criterion();
		c.setField("u.name");
		c.setData("o'k");
		// Quotes in data are doubled; in, bw and en end with a space; an unknown op gives "".
		String[][] expected = { { "eq", "u.name='o''k'" }, { "ne", "u.name!='o''k'" }, { "ge", "u.name>='o''k'" },
				{ "in", "u.name in ('o''k') " }, { "bw", "u.name like 'o''k%' " }, { "en", "u.name not like '%o''k' " }, { "xx", "" } };
		for (String[] e : expected) {
			c.setOp(e[0]);
			assertEquals(e[1], c.convertToSql());
		}
		// A field holding more than a column reference yields an empty condition.
		c.setField("name or 1=1");
		assertEquals("", c.convertToSql());
		c.setData(" ");
		// Blank data counts as empty.
		assertFalse(c.isNotNull());
	}

	@Test
	public void chartsPadSeriesAndSerialize() throws Exception {
		MultiSeriesChart chart = new MultiSeriesChart(true, "0");
		chart.addXaisCategories("Jan");
		chart.addXaisCategories("Feb");
		chart.addXaisCategories("Mar");
		MultiSeriesChart.Series series = chart.getSeries("A");
		// A new series is padded with "0" for every category except the last, so three categories
		// give two entries.
		assertEquals(2, series.getData().size());
		assertEquals("Feb", series.getData().get(1).getLabel());
		assertEquals("0", series.getData().get(1).getValue());
		series.getData().add(new FusionChartData("Mar", "5"));
		// An existing series is returned as is, without padding again.
		assertSame(series, chart.getSeries("A", true, "9"));
		assertEquals(3, series.getData().size());
		assertEquals(1, chart.getDataset().size());

		SimpleChart simple = new SimpleChart();
		simple.getChart().setCaption("销量");
		simple.getData().add(new FusionChartData("Jan", "12").setColor("FF0000"));
		StringWriter json = new StringWriter();
		com.googlecode.jsonplugin.JSONUtil.serialize(json, simple);
		// Serialization goes through the JSONUtil stub; null fields are written and keys appear in
		// alphabetical order.
		assertTrue(json.toString(), json.toString().contains("\"caption\":\"销量\"")
				&& json.toString().contains("\"data\":[{\"color\":\"FF0000\",\"dashed\":null,\"label\":\"Jan\",\"link\":null,\"value\":\"12\"}]"));
	}

	@Test
	public void fileHelpersReadAndWriteInTheGivenEncoding() throws Exception {
		File file = File.createTempFile("frame", ".txt");
		file.deleteOnExit();
		new FileCreater(file.getPath(), "第一行\r\n第二行").writeText();
		// The default writer keeps \r\n, while readTextAll ends every line with \n and drops the
		// \r.
		assertEquals("第一行\n第二行\n", new FileTextReader(file.getPath()).readTextAll());
		// With no encoding given the writer produces GBK bytes.
		assertEquals("第一行\r\n第二行", new String(Files.readAllBytes(file.toPath()), "GBK"));

		FileCreater creater = new FileCreater(file.getPath(), "", "UTF-8");
		creater.write("中");
		// newline separates the two writes, so readLine returns them one at a time.
		creater.newline();
		creater.write("文");
		creater.closeStream();
		FileTextReader reader = new FileTextReader(file.getPath(), "UTF-8");
		assertEquals("中", reader.readLine());
		assertEquals("文", reader.readLine());
		reader.closeStream();

		// The last byte is negative as a Java byte, so a full byte-for-byte copy is checked.
		byte[] bytes = { 0, 1, 2, (byte) 255 };
		new FileCreater(file.getPath(), new ByteArrayInputStream(bytes)).writeByte();
		assertArrayEquals(bytes, new FileByteReader(file.getPath()).getFileByteArray());
		// The stream constructor decodes these UTF-8 bytes correctly and adds a trailing newline.
		assertEquals("中文\n", new FileTextReader(new ByteArrayInputStream("中文".getBytes("UTF-8"))).readTextAll());
	}
}
