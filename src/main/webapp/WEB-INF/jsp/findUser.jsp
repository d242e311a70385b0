<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<html><head><title>选择人员</title></head><body>
<form action="user!findUserAjax.action">姓名/工号/登录名 <input name="userInfo"/> <input type="submit" value="查询"/></form>
<ul><s:iterator value="list"><li><a href="user!findUserAjax.action?organizationId=${id}"><s:property value="name"/></a></li></s:iterator></ul>
</body></html>
