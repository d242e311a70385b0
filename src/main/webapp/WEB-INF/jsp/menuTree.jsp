<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<html><head><title>授权</title></head><body>
<h3><s:property value="role.name"/></h3>
<form action="roleManager!addAuth.action" method="post"><input type="hidden" name="roleId" value="${roleId}"/>
<ul><s:iterator value="list" var="m"><li><label><input type="checkbox" name="menuId" value="<s:property value="#m.id"/>" <s:if test="role.menus.contains(#m)">checked</s:if>/><s:property value="name"/></label>
<ul><s:iterator value="menuSet" var="c"><li><label><input type="checkbox" name="menuId" value="<s:property value="#c.id"/>" <s:if test="role.menus.contains(#c)">checked</s:if>/><s:property value="name"/></label></li></s:iterator></ul></li>
</s:iterator></ul><input type="submit" value="保存"/></form></body></html>
