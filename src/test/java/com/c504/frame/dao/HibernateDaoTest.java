/*
 * Checks the generic DAO against real Statistics rows. Writes through save, update, merge and the
 * delete methods must be committed by the time the call returns. Queries must return the right
 * rows and counts, paged find must count rows, move the page number back into range and sort, and
 * HQL updates must be committed. Each test tags its rows with a title prefix of its own, and
 * rows() counts them through JDBC, so rows left by other tests or runs stay out of the counts.
 */
package com.c504.frame.dao;

import static org.junit.Assert.*;

import com.c504.frame.WebTestCase;
import com.c504.frame.system.po.Statistics;
import com.c504.frame.util.Page;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.junit.Test;

public class HibernateDaoTest extends WebTestCase {
	/**
	 * Set once per instance; JUnit creates a new instance for each test method, so every test gets
	 * its own prefix.
	 */
	private String prefix = unique("s");

	private Statistics statistics(String title, String content) {
		Statistics s = new Statistics();
		s.setTitle(prefix + title);
		s.setContent(content);
		return s;
	}

	private int rows() {
		return count("select count(*) from sys_statistics where title like ?", prefix + "%");
	}

	private List<String> contents(List<?> list) {
		List<String> contents = new ArrayList<String>();
		for (Object o : list) {
			contents.add(((Statistics) o).getContent());
		}
		return contents;
	}

	@Test
	public void writesAreCommitted() {
		Statistics a = statistics("a", "1");
		dao.save(a);
		Statistics b = statistics("b", "2");
		dao.saveOrUpdate(b);
		dao.saveAll(Arrays.asList(statistics("c", "3"), statistics("d", "4")));
		// Counted through JDBC right after the calls, so each DAO write must already be committed
		// when it returns.
		assertEquals(4, rows());

		a.setContent("11");
		dao.update(a);
		b.setContent("22");
		dao.saveOrUpdate(b);
		// A detached copy that carries a's id: merge copies its content onto the stored row, so
		// the row ends up with 111, not 11.
		Statistics merged = statistics("a", "111");
		merged.setId(a.getId());
		dao.merge(merged);
		assertEquals(1, count("select count(*) from sys_statistics where id=? and content='111'", a.getId()));
		assertEquals(1, count("select count(*) from sys_statistics where id=? and content='22'", b.getId()));

		dao.delete(a);
		dao.deleteById(Statistics.class, b.getId());
		// Deleting an id that has no row must not throw.
		dao.deleteById(Statistics.class, -1);
		assertEquals(2, rows());
		// find binds its trailing arguments to the ? placeholders by position.
		dao.deleteAll(dao.find("from Statistics s where s.title like ?", prefix + "%"));
		assertEquals(0, rows());
	}

	@Test
	public void queriesFindTheRightRowsAndCounts() {
		Statistics a = statistics("a", "x");
		dao.saveAll(Arrays.asList(a, statistics("b", "x"), statistics("c", "y")));
		assertEquals(prefix + "a", ((Statistics) dao.get(Statistics.class, a.getId())).getTitle());
		assertEquals(prefix + "a", ((Statistics) dao.findById(Statistics.class, a.getId())).getTitle());
		// get returns null for a missing id rather than throwing.
		assertNull(dao.get(Statistics.class, -1));
		// loadAll is compared with the whole table, rows from other tests included.
		assertEquals(count("select count(*) from sys_statistics"), dao.loadAll(Statistics.class).size());
		assertEquals(2, dao.find("from Statistics s where s.title like ? and s.content=?", prefix + "%", "x").size());
		assertEquals(1, dao.findBy(Statistics.class, "title", prefix + "c").size());

		assertEquals("y", ((Statistics) dao.findUniqueBy(Statistics.class, "title", prefix + "c")).getContent());
		// findUniqueBy returns null when nothing matches, and also when two rows match, as it does
		// after a second c row is saved.
		assertNull(dao.findUniqueBy(Statistics.class, "title", prefix + "none"));
		dao.save(statistics("c", "z"));
		assertNull(dao.findUniqueBy(Statistics.class, "title", prefix + "c"));

		assertEquals(count("select count(*) from sys_statistics"), dao.getCount(Statistics.class));
		// 4 because the second c row was added: titles a, b, c and c.
		assertEquals(4, dao.getCount(Statistics.class, Restrictions.like("title", prefix + "%")));
		// The HQL form counts the matching rows, the order by clause notwithstanding.
		assertEquals(2, dao.getCount("from Statistics s where s.title like '" + prefix + "%' and s.content='x' order by s.title"));
	}

	@Test
	public void pagesAreCountedMovedBackAndSortedOnlyByAProperty() {
		for (String t : new String[] { "1", "2", "3", "4", "5" }) {
			dao.save(statistics(t, "c" + t));
		}
		String hql = "from Statistics s where s.title like ?";
		Page page = new Page();
		page.setPageSize(2);
		page.setPageNo(2);
		// Page 2 of size 2, sorted by title descending: titles 5, 4, 3, 2, 1 put contents c3 and
		// c2 on page 2, and 5 rows give (5 + 1) / 2 = 3 pages.
		assertEquals(Arrays.asList("c3", "c2"), contents(dao.find(page, hql, "title", "desc", prefix + "%")));
		assertEquals(5, page.getCount());
		assertEquals(3, page.getTotalPage());

		page.setPageNo(9);
		// Page 9 lies past the last page, so find moves to page 3, which in ascending order holds
		// only title 5.
		assertEquals(Arrays.asList("c5"), contents(dao.find(page, hql + " order by s.title", prefix + "%")));
		assertEquals(3, page.getPageNo());

		page.setPageNo(1);
		// A sort field that carries extra clauses, or an order that is neither asc nor desc, must
		// not break the query; a full page of 2 rows still comes back.
		assertEquals(2, dao.find(page, hql, "title desc, s.id", "asc", prefix + "%").size());
		assertEquals(2, dao.find(page, hql, "title", "sideways", prefix + "%").size());

		page.setPageNo(4);
		// With no match, count 0 still gives one page, so the requested page 4 is moved back to 1.
		assertTrue(dao.find(page, hql, prefix + "none").isEmpty());
		assertEquals(0, page.getCount());
		assertEquals(1, page.getPageNo());
	}

	@Test
	public void hqlUpdatesAreCommitted() {
		dao.save(statistics("a", "old"));
		// The ? placeholders bind in order: content first, then title.
		dao.executeHql("update Statistics s set s.content=? where s.title=?", "new", prefix + "a");
		assertEquals(1, count("select count(*) from sys_statistics where title=? and content='new'", prefix + "a"));
		dao.executeHql("delete from Statistics s where s.title like ?", prefix + "%");
		assertEquals(0, rows());
	}
}
