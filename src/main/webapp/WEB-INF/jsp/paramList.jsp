<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%><%@ taglib prefix="f" uri="/WEB-INF/frame.tld"%>
<html><head><title>系统参数</title></head><body>
<form action="paramConfig!saveChildParam.action" method="post"><input type="hidden" name="paramConfigId" value="${paramConfigId}"/>
编码 <input name="paramConfig.sysCode"/> <input type="submit" value="添加"/></form>
<table><s:iterator value="list">
<tr><td><s:property value="sysCode"/></td><td><a href="paramConfig!showParamConfigById.action?paramConfigId=${id}">下级</a>
<a href="paramConfig!inputEdit.action?paramConfig.id=${id}">修改</a></td></tr>
</s:iterator></table>
<s:if test="page.count > 0"><f:page url="paramConfig!showMainParam.action"/></s:if></body></html>
