/*
 * Lets code outside Spring-managed beans fetch beans by name through a static method. When Spring
 * creates this bean it calls setApplicationContext, which stores the context in a static field
 * shared by all callers. If getBean runs before that, it builds its own context from
 * applicationContext.xml on the classpath and keeps it.
 */
package com.c504.frame.util;

import javax.servlet.ServletContext;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ServletContextAware;

/**
 * 此类用于在非web中取得spring容器中注入的对象
 */
@Service("beanFactory")
public class BeanFactory implements ServletContextAware, ApplicationContextAware {

	private ServletContext servletContext = null;

	public void setServletContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}

	private static ApplicationContext applicationContext = null;

	public void setApplicationContext(ApplicationContext ac) throws BeansException {
		BeanFactory.applicationContext = ac;
	}

	/**
	 * 根据spring配置文件中的信息返回一个bean
	 * 
	 * @param beanName 对应bean的名字
	 * @return spring容器中的bean对象
	 */
	public static Object getBean(String beanName) {
		// The fallback context is created only once and cached for later calls; a later
		// setApplicationContext call replaces it.
		if (applicationContext == null) {
			applicationContext = new ClassPathXmlApplicationContext("classpath:applicationContext.xml");
		}
		return applicationContext.getBean(beanName);
	}

}
