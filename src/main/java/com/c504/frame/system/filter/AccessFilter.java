/*
 * Servlet filter that lets a request through when its session already holds a "certificate"
 * attribute or its URL is on the configured exempt list. Otherwise it looks up a User by the
 * "staffId" request parameter through the "hibernateDao" bean, stores a new Certificate in the
 * session and continues. With no parameter or no matching user it redirects to the login page.
 * init must run before doFilter, because it fills the exempt list that needAccessControl reads.
 */
package com.c504.frame.system.filter;

import com.c504.frame.dao.IEntityDao;
import com.c504.frame.system.po.User;
import com.c504.frame.util.BeanFactory;
import com.c504.frame.util.Certificate;

import java.io.IOException;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class AccessFilter implements  Filter  {
	private String[] noFilter;
	private IEntityDao dao = null;

	public void destroy() {
		
	}

	public void doFilter(ServletRequest request, ServletResponse resp, FilterChain chain)
			throws IOException, ServletException {
		HttpServletResponse response= (HttpServletResponse)resp;
		HttpSession session = ((HttpServletRequest)request).getSession();
		Certificate certificate = (Certificate)session.getAttribute("certificate");
		
		// The session certificate is checked first, so the URL scan only runs for requests without
		// one.
		if(certificate==null&&needAccessControl(request)){
			if(request.getParameter("staffId")!=null){
				dao = (IEntityDao) BeanFactory.getBean("hibernateDao");
				List users = dao.find("from User u where u.staffId=?",request.getParameter("staffId").toString());
				if(users.isEmpty()){
					response.sendRedirect("../../login.jsp");
					return;
				}
				// When several users share the staffId, only the first returned row is used.
				User user = (User)users.get(0);
				// Once stored, the certificate lets later requests in this session skip the
				// lookup.
				session.setAttribute("certificate",new Certificate(user));
				chain.doFilter(request, response);
			}else{
				response.sendRedirect("../../login.jsp");
			}
		}else{
			chain.doFilter(request, response);
		}
		
	}
	
	private boolean needAccessControl(ServletRequest req){
		HttpServletRequest request = (HttpServletRequest)req;
		boolean result = true;
		for(int i=0;i<noFilter.length;i++){
			if(request.getRequestURL().indexOf(noFilter[i].trim())!=-1)
				result = false;
		}
		return result;
	}
	
	public void init(FilterConfig fConfig) throws ServletException {
		String noFilterStr = fConfig.getInitParameter("no-filter-url");
		// Strips newlines, tabs and spaces so "login.jsp,\n\t css/" becomes "login.jsp,css/"
		// before the split; the init parameter must be present, since a null value throws here.
		noFilterStr = noFilterStr.replace("\n", "").replace("\t", "").replaceAll("( )+", "");
		noFilter = noFilterStr.split(",");
	}

}
