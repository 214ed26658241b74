<%@ include file="include/taglibs.jspf" %>
<html>
<head><title>Тестируемые партнеры</title></head>
<body>
<%@ include file="include/menu.jspf" %>
<h1>Тестируемые партнеры</h1>
<table border="1">
    <tr><th>Партнер</th><th>Краткое наименование</th><th>Статус тестирования</th><th></th></tr>
    <c:forEach items="${partners}" var="partner">
        <tr>
            <td><c:out value="${partner.name}"/></td>
            <td><c:out value="${partner.shortName}"/></td>
            <td><c:out value="${partner.partnerTestStatuses.name}"/></td>
            <td><a href="<c:url value="/viewTestResults.html"><c:param name="id" value="${partner.partnersKey}"/></c:url>">Результаты</a></td>
        </tr>
    </c:forEach>
</table>
</body>
</html>
