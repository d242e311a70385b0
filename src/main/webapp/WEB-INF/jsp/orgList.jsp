<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%><%@ taglib prefix="f" uri="/WEB-INF/frame.tld"%>
<html><head><title>组织机构</title></head><body>
<form action="organization!addOrganization.action" method="post">名称 <input name="organization.name"/> 排序 <input name="organization.train"/> <input type="submit" value="添加"/></form>
<table><s:iterator value="list">
<tr><td><s:property value="name"/></td><td><s:property value="organization.name"/></td>
<td><a href="organization!inputEdit.action?id=${id}">修改</a> <a href="organizationSon!showOrganizationTree.action?organizationId=${id}">下级</a>
<a href="organizationSon!addSon.action?id=${id}">添加下级</a> <a href="user!findUserAjax.action?organizationId=${id}">人员</a></td></tr>
</s:iterator></table>
<s:if test="page.count > 0"><f:page url="organization!showAllOrganization.action"/></s:if></body></html>
