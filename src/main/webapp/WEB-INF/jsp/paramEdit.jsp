<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="s" uri="/struts-tags"%>
<html><head><title>系统参数</title></head><body>
<form action="paramConfig!save.action" method="post"><input type="hidden" name="paramConfig.id" value="${paramConfig.id}"/>
<input type="hidden" name="paramConfigId" value="${paramConfigId}"/>
编码 <input name="paramConfig.sysCode" value="${paramConfig.sysCode}"/> <input type="submit" value="保存"/></form>
</body></html>
