<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<html><head><title>人员</title></head><body>
<p>登录名：<s:property value="user.loginName"/> 姓名：<s:property value="user.name"/> 工号：<s:property value="user.staffId"/></p>
<p>机构：<s:property value="user.organization.name"/> 角色：<s:iterator value="user.roles"><s:property value="name"/> </s:iterator></p>
</body></html>
