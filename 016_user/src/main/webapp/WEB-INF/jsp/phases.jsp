<%@ include file="include/taglibs.jspf" %>
<html>
<head><title>Стадии тестирования</title></head>
<body>
<%@ include file="include/menu.jspf" %>
<h1>Стадии тестирования</h1>
<%-- documentsList: test phases of the top level (TestPhases), each with its document --%>
<table border="1">
    <tr><th>Стадия</th><th>Наименование</th><th>Документ</th></tr>
    <c:forEach items="${documentsList}" var="phase">
        <tr>
            <td><c:out value="${phase.code}"/></td>
            <td><c:out value="${phase.name}"/></td>
            <td>
                <c:if test="${not empty phase.fileName}">
                    <a href="<c:out value="${docUrlPrefix}${phase.fileName}"/>"><c:out value="${phase.fileName}"/></a>
                </c:if>
            </td>
        </tr>
    </c:forEach>
</table>
</body>
</html>
