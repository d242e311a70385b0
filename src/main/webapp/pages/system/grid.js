// roleManager.html与userManager.html共用的表格：按查询条件(filters)、排序和页码从action取json显示
var pageNo = 1, show;
function grid(action, field, cells, deleteUrl) {
	show = function () {
		var filters = {groupOp: "and", rules: [{field: field, op: "cn", data: document.forms.query.q.value}]};
		fetch(action + "?sort=" + field + "&order=asc&page.pageNo=" + pageNo + "&filters=" + encodeURIComponent(JSON.stringify(filters)))
			.then(function (r) { return r.json(); }).then(function (d) {
				var rows = "";
				d.list.forEach(function (o) {
					rows += "<tr><td>" + cells(o).join("</td><td>") + " <a href='#' onclick='return del(\"" + deleteUrl + o.id + "\")'>删除</a></td></tr>";
				});
				document.getElementById("grid").innerHTML = rows;
				document.getElementById("pager").innerHTML = "共" + d.page.count + "条 第" + d.page.pageNo + "/" + d.page.totalPage + "页 "
					+ "<a href='#' onclick='pageNo=Math.max(1,pageNo-1);show();return false'>上一页</a> "
					+ "<a href='#' onclick='pageNo=Math.min(" + d.page.totalPage + ",pageNo+1);show();return false'>下一页</a>";
			});
	};
	document.forms.query.onsubmit = function () { pageNo = 1; show(); return false; };
	show();
}
function del(url) {
	fetch(url).then(show);
	return false;
}
