/*
 * Checks the plain-SQL service against sys_statistics. SQL runs as given, rows come back as maps
 * from column name to value, and ? parameters bind in order. findByPage pages and counts,
 * optionally with a count query of its own, and findByJqGridModel applies jqGrid rules to any
 * select. getSubSql builds literal SQL conditions from the same key format the HQL service uses,
 * doubling single quotes.
 */
package com.c504.frame.service;

import static org.junit.Assert.*;

import com.c504.frame.WebTestCase;
import com.c504.frame.system.service.IJdbcService;
import com.c504.frame.util.Criterion;
import com.c504.frame.util.Page;
import com.c504.frame.util.SearchCondition;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class JdbcServiceTest extends WebTestCase {
	@Autowired
	private IJdbcService localJdbcService;
	private String prefix = unique("js");

	private void insert(String title, String content) {
		// Built by concatenation, with ids taken through PostgreSQL-style nextval, so the database
		// must have hibernate_sequence.
		localJdbcService.executeSql("insert into sys_statistics(id, title, content) values (nextval('hibernate_sequence'), '"
				+ prefix + title + "', '" + content + "')");
	}

	@Test
	public void sqlIsRunPagedFilteredAndBound() throws Exception {
		insert("1", "a");
		insert("2", "b");
		insert("3", "a");
		assertEquals(3, count("select count(*) from sys_statistics where title like ?", prefix + "%"));
		String sql = "select title, content, 5.50 as price from sys_statistics where title like '" + prefix + "%' order by title";

		// The three ? placeholders bind in order from a String, an Integer and a Date.
		List<?> rows = localJdbcService.findBySql("select title, content from sys_statistics where title like ? and id > ? and ? <= current_date order by title",
				prefix + "%", 0, new Date());
		assertEquals(3, rows.size());
		// Rows are ordered by title, so the second row is title 2 with content b.
		assertEquals("b", ((Map<?, ?>) rows.get(1)).get("content"));
		assertEquals(new HashSet<String>(Arrays.asList("a", "b")),
				localJdbcService.findBySinlgeColumnSql("select content from sys_statistics where title like ?", prefix + "%"));

		Page page = new Page();
		page.setPageSize(2);
		page.setPageNo(2);
		// Page 2 of size 2 over 3 rows holds only title 3, and count 3 gives 2 pages.
		rows = localJdbcService.findByPage(page, sql);
		assertEquals(Collections.singletonList(prefix + "3"), Arrays.asList(((Map<?, ?>) rows.get(0)).get("title")));
		assertEquals(3, page.getCount());
		assertEquals(2, page.getTotalPage());
		page.setPageNo(1);
		// The third argument serves as the count query: select 7 sets count to 7 and totalPage to
		// (7 + 1) / 2 = 4, while the rows still come from sql.
		assertEquals(2, localJdbcService.findByPage(page, sql, "select 7").size());
		assertEquals(7, page.getCount());
		assertEquals(4, page.getTotalPage());

		SearchCondition condition = new SearchCondition();
		condition.setGroupOp("AND");
		Criterion criterion = new Criterion();
		criterion.setField("content");
		criterion.setOp("eq");
		criterion.setData("a");
		condition.setRules(Arrays.asList(criterion));
		Map<String, Object> param = new LinkedHashMap<String, Object>();
		param.put("searchCondition", condition);
		// The rule content eq a leaves titles 1 and 3: count 2, one page, and title 3 in second
		// place.
		rows = localJdbcService.findByJqGridModel(page, param, sql);
		assertEquals(2, page.getCount());
		assertEquals(1, page.getTotalPage());
		assertEquals(prefix + "3", ((Map<?, ?>) rows.get(1)).get("title"));
		// The literal 5.50 comes back as the string "5.50", with its scale kept.
		assertEquals("5.50", ((Map<?, ?>) rows.get(1)).get("price"));
		condition.setGroupOp("OR");
		criterion.setData("b");
		// With OR and the value b, only title 2 matches.
		assertEquals(1, localJdbcService.findByJqGridModel(page, param, sql).size());
		assertEquals(1, page.getCount());
		criterion.setData("");
		// An empty rule value adds no condition; the grouped select is counted by its 2 distinct
		// contents, not its 3 rows.
		localJdbcService.findByJqGridModel(page, param, "select content from sys_statistics where title like '" + prefix + "%' group by content");
		assertEquals(2, page.getCount());

		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("content eq", "o'k");
		map.put("id eq Integer", "5");
		map.put("upper(title) like", "x");
		map.put("title eq", "");
		// o'k becomes 'o''k', and the Integer value is written without quotes. For upper(...),
		// like wraps the value in % and upper-cases it, and the empty title is skipped.
		assertEquals(" and content='o''k' and id=5 and upper(title) like upper('%x%')", localJdbcService.getSubSql(map));
	}
}
