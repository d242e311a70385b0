<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<html><head><title>菜单</title></head><body>
<p><s:property value="certificate.user.name"/></p>
<ul><s:iterator value="list">
<li><a href="<s:property value="href == null ? 'menu!showMenus.action?menuId=' + id : href"/>"><s:property value="name"/></a></li>
</s:iterator></ul></body></html>
