<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<html><head><title>添加下级机构</title></head><body>
<h3><s:property value="organization.name"/></h3>
<form action="organizationSon!addOrganizationSon.action" method="post"><input type="hidden" name="organization.id" value="${organization.id}"/>
名称 <input name="organizationSon.name"/> 排序 <input name="organizationSon.train"/> <input type="submit" value="添加"/></form>
</body></html>
