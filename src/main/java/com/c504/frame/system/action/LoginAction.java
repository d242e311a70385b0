/*
 * Authenticates a user, stores a Certificate built from that user in the session under
 * "certificate", and loads the menu list that views read through getList(). login() checks name
 * and password together, while the two loginFromWeb variants look the user up by name alone and
 * differ only in the outcome they return. Any lookup that returns null sets message and returns
 * "msg" instead, so no certificate is stored.
 */
package com.c504.frame.system.action;

import com.c504.frame.system.po.User;
import com.c504.frame.system.service.ISystemService;
import com.c504.frame.util.BasicAction;
import com.c504.frame.util.Certificate;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller(value = "system_login")
@Scope(value = "prototype")
public class LoginAction extends BasicAction {
	@Autowired
	ISystemService systemService = null;

	private String loginName;
	private String password;
	private User user;
	private List list = null;
	private String message;
	private String url;
	

	// 用户登录
	public String login() {
		// A null result covers both an unknown name and a wrong password, and the message does not
		// tell them apart.
		user = systemService.login(loginName, password);
		if (user == null) {
			message="用户名或密码错误！";
			return "msg";
		}
		this.getSession().setAttribute("certificate", new Certificate(user));	
		list = systemService.getMailMenu(user.getId());
		return "login";
	}
	

	// 用户登录
	public String loginFromWeb() {
		user = systemService.login(loginName);
		if (user == null) {
			message="用户名或密码错误！";
			return "msg";
		}
		this.getSession().setAttribute("certificate", new Certificate(user));
		// Unlike login(), which passes the user id, this passes the result of getCertificate(),
		// and the certificate was placed in the session on the line above.
		list = systemService.getMailMenu(this.getCertificate());
		return "login";
	}

	// 用户登录
	public String loginFromWeb2Url() {
		user = systemService.login(loginName);
		if (user == null) {
			message="用户名或密码错误！";
			return "msg";
		}
		this.getSession().setAttribute("certificate", new Certificate(user));
		list = systemService.getMailMenu(this.getCertificate());
		return "loginFromWeb2Url";
	}
	
	
	public List getList() {
		return list;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public User getUser() {
		return user;
	}

	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
