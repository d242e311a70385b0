<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<html><head><title>修改角色</title></head><body>
<form action="role!updateRole.action" method="post"><input type="hidden" name="role.id" value="${role.id}"/>
名称 <input name="role.name" value="${role.name}"/> 编码 <input name="role.sysCode" value="${role.sysCode}"/> <input type="submit" value="保存"/>
</form></body></html>
