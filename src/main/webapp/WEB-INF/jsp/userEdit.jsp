<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<html><head><title>人员</title></head><body>
<form action="user!${op}.action" method="post"><input type="hidden" name="user.id" value="${user.id}"/>
登录名 <input name="user.loginName" value="${user.loginName}"/> 姓名 <input name="user.name" value="${user.name}"/>
密码 <input type="password" name="user.password" value="${user.password}"/> 工号 <input name="user.staffId" value="${user.staffId}"/>
编码 <input name="user.sysCode" value="${user.sysCode}"/> 备注 <input name="user.remark" value="${user.remark}"/>
<input type="submit" value="保存"/></form>
<s:if test="op == 'edit'"><form action="user!addRole.action" method="post"><input type="hidden" name="userId" value="${user.id}"/>
角色id（如1-2） <input name="roleIds" value="<s:iterator value="user.roles" status="st"><s:if test="#st.index > 0">-</s:if><s:property value="id"/></s:iterator>"/>
<input type="submit" value="授权"/></form></s:if></body></html>
