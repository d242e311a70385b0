<form action="${parameters.url!}" method="post">${parameters.params!}
共${parameters.count}条 第<input name="${parameters.pageName}.pageNo" value="${parameters.pageNo}" size="3"/>/${parameters.totalPage}页
<#if (parameters.showPageSize!"") == "true">每页<input name="${parameters.pageName}.pageSize" value="${parameters.pageSize}" size="3"/>条</#if>
<input type="submit" value="转到"/></form>
