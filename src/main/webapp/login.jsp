<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<html><head><title>登录</title></head><body>
<p>${message}</p>
<form action="${pageContext.request.contextPath}/pages/system/login!login.action" method="post">
用户名 <input name="loginName"/> 密码 <input type="password" name="password"/> <input type="submit" value="登录"/>
</form></body></html>
