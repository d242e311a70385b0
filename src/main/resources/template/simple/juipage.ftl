<form id="pagerForm" method="post" action="${parameters.url!}">${parameters.params!}
<input type="hidden" name="pageNum" value="${parameters.pageNo}"/><input type="hidden" name="numPerPage" value="${parameters.pageSize}"/></form>
<div class="pagination" targetType="navTab" totalCount="${parameters.count}" numPerPage="${parameters.pageSize}" currentPage="${parameters.pageNo}">共${parameters.count}条 第${parameters.pageNo}/${parameters.totalPage}页</div>
