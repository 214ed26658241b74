<%@ include file="include/taglibs.jspf" %>
<html>
<head><title>Личный кабинет поставщика платежных сервисов</title></head>
<body>
<%@ include file="include/menu.jspf" %>
<h1>Личный кабинет поставщика платежных сервисов</h1>
<p>Здесь поставщик платежных сервисов проходит тестирование взаимодействия с ЕПШ.</p>
<%@ include file="include/documents.jspf" %>
</body>
</html>
