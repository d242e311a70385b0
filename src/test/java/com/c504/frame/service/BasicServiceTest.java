/*
 * Checks how the basic service turns search input into HQL. findByParamMap and getSubHql read map
 * keys of the form expression, operator and optional type. They skip empty values and keys that
 * have no operator, and bind the values as typed parameters. Date bounds are widened to the start
 * or end of the day depending on the operator. findByJqGridModel turns jqGrid rules joined by
 * groupOp into conditions, then sorts and pages, either from explicit arguments or from a map
 * holding searchCondition and page.
 */
package com.c504.frame.service;

import static org.junit.Assert.*;

import com.c504.frame.WebTestCase;
import com.c504.frame.system.po.User;
import com.c504.frame.util.Criterion;
import com.c504.frame.util.Page;
import com.c504.frame.util.SearchCondition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class BasicServiceTest extends WebTestCase {
	@Autowired
	@Qualifier("basicService")
	private IBasicService basicService;
	private String prefix = unique("bs");

	private User user(String suffix, String name) {
		User user = new User();
		user.setLoginName(prefix + suffix);
		user.setName(name);
		user.setStaffId(suffix);
		basicService.saveObject(user);
		return user;
	}

	private List<String> logins(List<?> users) {
		List<String> logins = new ArrayList<String>();
		for (Object u : users) {
			logins.add(((User) u).getLoginName());
		}
		return logins;
	}

	private static Criterion criterion(String field, String op, String data) {
		Criterion c = new Criterion();
		c.setField(field);
		c.setOp(op);
		c.setData(data);
		return c;
	}

	@Test
	public void paramMapKeysBecomeConditionsAndEmptyValuesAreSkipped() throws Exception {
		user("a", "n");
		User b = user("b", "n");
		Map<String, String> map = new LinkedHashMap<String, String>();
		// With upper(...) on the left, the lower-case prefix still matches, so the service
		// upper-cases the value as well.
		map.put("upper(u.loginName) like", prefix.toLowerCase());
		map.put("u.name eq", "n");
		// An empty value leaves the condition out, so users whose remark is null are not excluded.
		map.put("u.remark eq", "");
		// The Integer suffix binds the value as a number, so u.id >= b's id keeps only b.
		map.put("u.id ge Integer", b.getId() + "");
		// A key with no operator is ignored; if it were applied, no user would match.
		map.put("u.password", "ignored");
		assertEquals(Arrays.asList(prefix + "b"), logins(basicService.findByParamMap(null, "from User u where 1=1", map)));
		Page page = new Page();
		map.put("u.id ge Integer", "0");
		// With the id bound lowered to 0, both users match and the page gets count 2; the last
		// argument is appended as the order by clause.
		assertEquals(2, basicService.findByParamMap(page, "from User u where 1=1", map, " order by u.id").size());
		assertEquals(2, page.getCount());

		List<Object> params = new ArrayList<Object>();
		Map<String, String> dates = new LinkedHashMap<String, String>();
		dates.put("u.day lt Date", "2024-01-02");
		dates.put("u.day gt Date", "2024-01-05");
		dates.put("u.day le Date", "2024-01-10");
		dates.put("u.day ge Date", "2024-01-10");
		// lt, gt, le and ge map to <, >, <= and >=, each with a leading and, in map order.
		assertEquals(" and u.day<? and u.day>? and u.day<=? and u.day>=?", basicService.getSubHql(dates, params));
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// lt and ge bind the start of the given day, while gt and le bind its last second,
		// 23:59:59, so le takes in the whole day.
		assertEquals(Arrays.asList(f.parse("2024-01-02 00:00:00"), f.parse("2024-01-05 23:59:59"),
				f.parse("2024-01-10 23:59:59"), f.parse("2024-01-10 00:00:00")), params);
	}

	@Test
	public void jqGridFiltersSortAndPageHql() throws Exception {
		user("a", "x");
		user("b", "y");
		user("c", "x");
		SearchCondition condition = new SearchCondition();
		condition.setGroupOp("AND");
		// bw keeps logins that begin with the prefix, and the rule with an empty value is dropped.
		condition.setRules(Arrays.asList(criterion("loginName", "bw", prefix), criterion("name", "eq", "x"),
				criterion("remark", "eq", "")));
		Page page = new Page();
		page.setPageSize(1);
		// Users a and c match; sorted by loginName descending at one row per page, page 1 holds c
		// and count is 2.
		assertEquals(Arrays.asList(prefix + "c"), logins(basicService.findByJqGridModel(condition, page, "from User u", "loginName", "desc")));
		assertEquals(2, page.getCount());

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("searchCondition", condition);
		param.put("page", page);
		page.setPageNo(2);
		// The map form takes the condition and page from the searchCondition and page entries. The
		// rules still filter an HQL string that already has a where clause, and its own order by
		// still sorts, so page 2 holds a.
		assertEquals(Arrays.asList(prefix + "a"), logins(basicService.findByJqGridModel(param, "from User u where u.staffId is not null order by u.loginName desc")));
		// The map form leaves entityCollections unset, so results come only from the return value.
		assertNull(page.getEntityCollections());
	}
}
