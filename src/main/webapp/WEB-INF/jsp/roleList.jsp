<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%><%@ taglib prefix="f" uri="/WEB-INF/frame.tld"%>
<html><head><title>角色</title></head><body>
<form action="role!add.action" method="post">名称 <input name="role.name"/> 编码 <input name="role.sysCode"/> <input type="submit" value="添加"/></form>
<table><s:iterator value="list" status="st">
<tr><td><f:index value="#st.count"/></td><td><s:property value="name"/></td><td><s:property value="sysCode"/></td>
<td><a href="role!update.action?oid=${id}">修改</a> <a href="showMenusTree!show.action?roleId=${id}">授权</a></td></tr>
</s:iterator></table>
<f:page url="role!showRole.action"/></body></html>
