<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<html><head><title>菜单管理</title></head><body>
<a href="menu!inputAdd.action">添加主菜单</a>
<table><s:iterator value="list">
<tr><td><s:property value="name"/></td><td><s:property value="href"/></td>
<td><a href="menu!inputEdit.action?id=${id}">修改</a> <a href="menu!inputAdd.action?menuId=${id}">添加子菜单</a></td></tr>
</s:iterator></table></body></html>
