/*
 * Struts result that replies to an ajax request with a JSON status object. Each execute first
 * resets ajaxDone from the configured fields through init, then replaces every "${name}" in the
 * forward URL and message with the value of name found on the value stack, and finally writes
 * ajaxDone as UTF-8 JSON to the response. Because init overwrites forwardUrl and message with the
 * raw templates, placeholders are resolved anew on each call.
 */
package com.c504.frame.util;

import com.googlecode.jsonplugin.JSONUtil;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.StrutsStatics;

public class JUIAjaxDoneResult implements Result {

	/**
	 * The object that is serialised; the fields below only configure it.
	 */
	private JUIAjaxDone   ajaxDone=new JUIAjaxDone();
	private String    statusCode="";
	private String    message="";
	private String    reloadNavTab="";
	private String   rel="";
	private String   callbackType="";
	private String   url="";
	
	//分别对forwardUrl与message中的${参数}占位符进行替换
    @Override	
	public void execute(ActionInvocation actionInvocation) throws Exception {
		
		init();
		
		String value = null,parName = null;

		// Lookbehind and lookahead capture just the text between braces, so
		// "list.do?id=${user.id}" yields "user.id"; replace then targets "${user.id}" only, so a
		// brace pair without "$" is found but left unchanged.
		Pattern pattern= Pattern.compile("(?<=\\{)(.+?)(?=\\})");  
		Matcher matcher = pattern.matcher(url);   
		while (matcher.find()) {
			parName=matcher.group();
			//从值栈中获得参数name所对应的值
			value = actionInvocation.getStack().findString(parName);
			
			// A name missing on the stack is replaced by an empty string: "id=${x}" becomes "id=".
			if (value!=null) {
				ajaxDone.setForwardUrl(
						getAjaxDone().getForwardUrl().
						replace( "${"+parName+"}", value)
				);
			}
			else{
				ajaxDone.setForwardUrl(
						getAjaxDone().getForwardUrl().
						replace( "${"+parName+"}", "")
				);
			}
					
		}
		
		matcher = pattern.matcher(message);   
		while (matcher.find()) {
			parName=matcher.group();
			value = actionInvocation.getStack().findString(parName);
			ajaxDone.setMessage(
					getAjaxDone().getMessage().
					replace("${"+parName+"}", value==null?"":value )	
			);
		}

        //返回json    		
        ActionContext ac = actionInvocation.getInvocationContext();
        HttpServletRequest request = (HttpServletRequest)ac.get(StrutsStatics.HTTP_REQUEST);
        HttpServletResponse response = (HttpServletResponse)ac.get(StrutsStatics.HTTP_RESPONSE);
        response.setCharacterEncoding("utf-8");
		JSONUtil.serialize(response.getWriter(), ajaxDone);
	}
		
	/**
	 * A null or empty statusCode becomes "200". The callback type is "forward" when a URL is set
	 * and empty otherwise, and a non-empty callbackType overrides both. navTabId is set only for a
	 * non-empty reloadNavTab.
	 */
	public void init(){
		ajaxDone.setStatusCode(  (statusCode==null || statusCode.equals(""))?"200":statusCode);
		ajaxDone.setMessage(message);
		ajaxDone.setRel(rel);
		ajaxDone.setCallbackType( url.equals("")?"":"forward");
		ajaxDone.setForwardUrl(url);
		
		if (callbackType!=null && !callbackType.equals("")){
			ajaxDone.setCallbackType(callbackType);
		}
		
		if (!reloadNavTab.equals("")){
			ajaxDone.setNavTabId(reloadNavTab);
		}
		
	}

	public JUIAjaxDone getAjaxDone() {
		return ajaxDone;
	}

	public void setAjaxDone(JUIAjaxDone ajaxDone) {
		this.ajaxDone = ajaxDone;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getRel() {
		return rel;
	}

	public void setRel(String rel) {
		this.rel = rel;
	}

	public String getCallbackType() {
		return callbackType;
	}

	public void setCallbackType(String callbackType) {
		this.callbackType = callbackType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getReloadNavTab() {
		return reloadNavTab;
	}

	public void setReloadNavTab(String reloadNavTab) {
		this.reloadNavTab = reloadNavTab;
	}
	
}
