<%@ include file="include/taglibs.jspf" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<html>
<head><title>Результаты тестирования</title></head>
<body>
<%@ include file="include/menu.jspf" %>
<h1>Результаты тестирования: <c:out value="${partner.name}"/></h1>
<c:set var="canRun" value="${pageContext.request.isUserInRole('ACQUIRER')}"/>
<table border="1">
    <tr><th>Стадия</th><th>Наименование</th><th>Статус</th><th>Дата</th><th>Код</th><th>Результат</th><th>Платеж / запрос</th><th></th></tr>
    <c:forEach items="${partner.partnerTestResultses}" var="result">
        <%-- a phase with child phases (03, 04) is a heading; its children carry the results --%>
        <c:set var="isParent" value="${not result.simpleReport}"/>
        <%-- only the phases the cabinet runs itself; the partner's confirmations complete the others --%>
        <spring:eval expression="@phasesContext.hasRun(result.testPhases.code)" var="hasRun"/>
        <tr>
            <td><c:if test="${not empty result.testPhases.testPhases}">&nbsp;&nbsp;</c:if><c:out value="${result.testPhases.code}"/></td>
            <td><c:out value="${result.testPhases.name}"/></td>
            <td id="status-${result.guid}"><c:if test="${not isParent}"><c:out value="${result.testResultStatuses.name}"/></c:if></td>
            <td><fmt:formatDate value="${result.testDate}" pattern="dd.MM.yyyy HH:mm:ss"/></td>
            <td><c:out value="${result.resultCode}"/></td>
            <td>
                <c:out value="${result.resultText}"/>
                <c:if test="${not empty result.requestText}">
                    <details><summary>Запрос</summary><pre><c:out value="${result.requestText}"/></pre></details>
                </c:if>
                <c:if test="${not empty result.responseText}">
                    <details><summary>Ответ</summary><pre><c:out value="${result.responseText}"/></pre></details>
                </c:if>
            </td>
            <td><c:out value="${result.resourceId}"/></td>
            <td>
                <c:if test="${canRun and hasRun}">
                    <form method="post" action="<c:url value="/run.html"/>" style="display:inline">
                        <input type="hidden" name="guid" value="${result.guid}"/>
                        <input type="hidden" name="${_csrf.parameterName}" value="${_csrf.token}"/>
                        <button type="submit">Запустить</button>
                    </form>
                    <form method="post" action="<c:url value="/cancelResult.html"/>" style="display:inline">
                        <input type="hidden" name="guid" value="${result.guid}"/>
                        <input type="hidden" name="${_csrf.parameterName}" value="${_csrf.token}"/>
                        <button type="submit">Отменить результат</button>
                    </form>
                    <button type="button" onclick="refreshStatus('${result.guid}')">Обновить статус</button>
                </c:if>
            </td>
        </tr>
    </c:forEach>
</table>
<script>
    // a phase's status also changes without this page, e.g. by the partner's confirmations
    function refreshStatus(guid) {
        fetch('<c:url value="/ajax/refreshStatus.json"/>?guid=' + encodeURIComponent(guid))
            .then(function (response) { return response.text(); })
            .then(function (status) { document.getElementById('status-' + guid).textContent = status; });
    }
</script>
</body>
</html>
