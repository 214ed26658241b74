<%@ include file="include/taglibs.jspf" %>
<html>
<head><title>Личный кабинет</title></head>
<body>
<%@ include file="include/menu.jspf" %>
<h1>Личный кабинет</h1>
<%@ include file="include/documents.jspf" %>
</body>
</html>
