<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<html><head><title>${msg}</title></head><body>
<h3>${msg}</h3>
<form action="menu!${op}.action" method="post">
<s:if test="op == 'add'"><input type="hidden" name="menuId" value="${menuId}"/>
名称 <input name="menu.name"/> 链接 <input name="menu.href"/> 外部 <input name="menu.external"/></s:if>
<s:else><input type="hidden" name="menu.id" value="${menu.id}"/>
名称 <input name="menu.name" value="${menu.name}"/> 链接 <input name="menu.href" value="${menu.href}"/>
外部 <input name="menu.external" value="${menu.external}"/> <input type="hidden" name="menu.level" value="${menu.level}"/></s:else>
<input type="submit" value="保存"/></form>
<s:if test="op == 'update'">
<s:if test="showAddBtn"><a href="menu!inputAdd.action?menuId=${menu.id}">添加子菜单</a></s:if>
<s:if test="showDelBtn"><a href="menu!delete.action?id=${menu.id}">删除</a></s:if>
<ul><s:iterator value="menu.menuSet"><li><a href="menu!inputEdit.action?id=${id}"><s:property value="name"/></a></li></s:iterator></ul>
</s:if></body></html>
