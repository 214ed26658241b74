<%@ include file="header.jspf" %>
<c:if test="${not empty tx}">
<h2>Оплата</h2>
<table>
    <tr><td>Платеж</td><td><c:out value="${tx.paymentUuid}"/></td></tr>
    <tr><td>Получатель</td><td><c:out value="${tx.txSupplierOrgInfos.name}"/></td></tr>
    <tr><td>Назначение</td><td><c:out value="${tx.clientDescriptionText}"/></td></tr>
    <tr><td>Сумма</td><td><fmt:formatNumber value="${transactionAmount / 100}" minFractionDigits="2" maxFractionDigits="2" groupingUsed="false"/> руб.</td></tr>
</table>

<p>
    <c:forEach items="${paymentMethods}" var="method">
        <c:url var="methodUrl" value="payment-start.html">
            <c:param name="paymentUUID" value="${tx.paymentUuid}"/>
            <c:param name="paymentMethodGuid" value="${method.guid}"/>
        </c:url>
        <a href="${methodUrl}" class="${method.guid == paymentMethod.guid ? 'current' : ''}"><c:out value="${method.name}"/></a>
    </c:forEach>
</p>

<form action="payment-start.html" method="get">
    <input type="hidden" name="paymentUUID" value="${tx.paymentUuid}">
    <input type="hidden" name="paymentMethodGuid" value="${paymentMethod.guid}">
    <input name="searchText" value="<c:out value='${searchText}'/>" placeholder="Название банка">
    <button type="submit">Найти</button>
</form>

<form action="paymentSubmit.html" method="post">
    <input type="hidden" name="paymentUUID" value="${tx.paymentUuid}">
    <input type="hidden" name="paymentMethodGuid" value="${paymentMethod.guid}">
    <table>
        <c:forEach items="${acquirers}" var="acquirer">
            <tr>
                <td><label><input type="radio" name="acquirerGuid" value="${acquirer.partnersKey}" required>
                    <c:out value="${acquirer.shortName}"/></label></td>
                <td>рейтинг <c:out value="${acquirer.ratingAsBigDecimal}"/></td>
                <td><button type="button" onclick="clarifyCommission('${acquirer.partnersKey}', this)">Комиссия</button>
                    <span id="commission-${acquirer.partnersKey}"></span></td>
            </tr>
        </c:forEach>
    </table>
    <c:if test="${empty acquirers}"><p>Поставщики платежных сервисов не найдены</p></c:if>
    <button type="submit">Оплатить</button>
</form>

<script>
    // asks the acquirer for its commission; the answer is awaited at most SPG_WEB_RECIEVE_COMMISSION_TIME_LIMIT ms
    function clarifyCommission(acquirerGuid, button) {
        var out = document.getElementById('commission-' + acquirerGuid);
        var xhr = new XMLHttpRequest();
        xhr.open('POST', 'clarifyCommission.json');
        xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
        xhr.timeout = ${SPG_WEB_RECIEVE_COMMISSION_TIME_LIMIT};
        xhr.onload = function () {
            var answer = JSON.parse(xhr.responseText);
            out.textContent = answer.errorText ? answer.errorText : answer.commissionText;
            button.disabled = false;
        };
        xhr.ontimeout = xhr.onerror = function () {
            out.textContent = 'Комиссия не получена';
            button.disabled = false;
        };
        button.disabled = true;
        out.textContent = '...';
        xhr.send('paymentUUID=${tx.paymentUuid}&acquirerGuid=' + encodeURIComponent(acquirerGuid));
    }
</script>
</c:if>
</body>
</html>
