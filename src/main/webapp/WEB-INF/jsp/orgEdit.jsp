<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<html><head><title>组织机构</title></head><body>
<h3>${msg}</h3>
<form action="organization!saveOrganization.action" method="post"><input type="hidden" name="organization.id" value="${organization.id}"/>
<input type="hidden" name="parentOrganId" value="${organization.organization.id}"/>
名称 <input name="organization.name" value="${organization.name}"/> 排序 <input name="organization.train" value="${organization.train}"/>
<input type="submit" value="保存"/></form>
<s:if test="showAddBtn"><a href="organizationSon!addSon.action?id=${organization.id}">添加下级</a></s:if>
<s:if test="showDelBtn"><a href="organization!delOrgan.action?id=${organization.id}">删除</a></s:if>
</body></html>
