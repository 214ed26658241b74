<%@ include file="header.jspf" %>
<c:if test="${not empty tx}">
<h2>Статус платежа</h2>
<p id="status" class="info"><c:out value="${spgMessageInfo.status ? spgMessageInfo.text : tx.txStatuses.name}"/></p>
<table>
    <tr><td>Платеж</td><td><c:out value="${tx.paymentUuid}"/></td></tr>
    <tr><td>Получатель</td><td><c:out value="${tx.txSupplierOrgInfos.name}"/></td></tr>
    <tr><td>Назначение</td><td><c:out value="${tx.clientDescriptionText}"/></td></tr>
    <tr><td>Сумма</td><td><fmt:formatNumber value="${tx.amount / 100}" minFractionDigits="2" maxFractionDigits="2" groupingUsed="false"/> руб.</td></tr>
</table>

<p><button type="button" id="quittanceButton" hidden onclick="getQuittance()">Квитанция</button></p>
<table id="quittance" hidden></table>

<c:if test="${not ratingExist}">
<form id="review" onsubmit="sendReview(); return false;">
    <h3>Оцените поставщика платежных сервисов</h3>
    <input type="hidden" name="paymentUuid" value="${tx.paymentUuid}">
    <c:choose>
        <c:when test="${not empty acquirerStatus}">
            <input type="hidden" name="reviewAcquires" value="${acquirerStatus.partnersKey}">
            <p><c:out value="${acquirerStatus.shortName}"/></p>
        </c:when>
        <c:otherwise>
            <select id="reviewMethod" onchange="loadAcquirers(this.value)"></select>
            <select name="reviewAcquires" id="reviewAcquires"></select>
        </c:otherwise>
    </c:choose>
    <p><c:forEach begin="1" end="5" var="rate">
        <label><input type="radio" name="reviewRate" value="${rate}"> ${rate}</label>
    </c:forEach>
    <button type="submit">Оценить</button></p>
    <p id="reviewResult"></p>
</form>
</c:if>

<c:if test="${not empty tx.spReturnUrl}">
<form action="backToPersonalProfile.html" method="post">
    <input type="hidden" name="spReturnUrl" value="<c:out value='${tx.spReturnUrl}'/>">
    <input type="hidden" name="paymentUUID" value="${tx.paymentUuid}">
    <button type="submit">Вернуться на портал</button>
</form>
</c:if>

<script>
    var paymentUUID = '${tx.paymentUuid}';
    // without a bank in the address: the payment's own bank and status
    var acquirerId = '${empty acquirerStatus ? tx.partners.partnersKey : acquirerStatus.partnersKey}';
    var statusVal = '${empty acquirerStatus ? tx.txStatuses.code : statusVal}';

    function post(url, body, onAnswer) {
        var xhr = new XMLHttpRequest();
        xhr.open('POST', url);
        xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
        xhr.onload = function () { onAnswer(xhr.responseText); };
        xhr.send(body);
    }

    function get(url, onAnswer) {
        var xhr = new XMLHttpRequest();
        xhr.open('GET', url);
        xhr.onload = function () { onAnswer(JSON.parse(xhr.responseText)); };
        xhr.send();
    }

    function isFinal(status) {
        return status === 'APRP' || status === 'APRI' || status === 'DECL';
    }

    function showStatus() {
        document.getElementById('quittanceButton').hidden = !(acquirerId && (statusVal === 'APRP' || statusVal === 'APRI'));
    }

    // the status as the acquirer sees it; polled until it is final
    function refreshStatus() {
        post('checkAcquirerPaymentStatus.json', 'paymentUUID=' + paymentUUID + '&acquirerId=' + acquirerId, function (text) {
            var answer = JSON.parse(text);
            var status = document.getElementById('status');
            if (answer.errorText) {
                status.textContent = answer.errorText;
                status.className = 'error';
            } else {
                status.textContent = answer.statusText;
                status.className = 'info';
                statusVal = answer.statusVal || statusVal;
            }
            showStatus();
            if (!isFinal(statusVal)) {
                setTimeout(refreshStatus, 5000);
            }
        });
    }

    function getQuittance() {
        post('getQuittance.json', 'paymentUUID=' + paymentUUID + '&acquirerId=' + acquirerId, function (text) {
            var answer = JSON.parse(text);
            var table = document.getElementById('quittance');
            table.innerHTML = '';
            if (answer.error) {
                table.insertRow().insertCell().textContent = answer.error;
            } else {
                var q = answer.quittance;
                [['Дата', q.date], ['Назначение', q.narrative], ['Сумма', q.amount + ' руб. ' + q.amountKop + ' коп.'],
                    ['Получатель', q.provider], ['ИНН получателя', q.providerInn], ['Счет получателя', q.providerAccountNumber],
                    ['Банк получателя', q.bankName], ['БИК', q.bankBik], ['Корр. счет', q.bankCorrAccount],
                    ['УИН', q.uin], ['Номер платежа', q.paymentId]].forEach(function (field) {
                    var row = table.insertRow();
                    row.insertCell().textContent = field[0];
                    row.insertCell().textContent = field[1] == null ? '' : field[1];
                });
            }
            table.hidden = false;
        });
    }

    function loadAcquirers(methodGuid) {
        var select = document.getElementById('reviewAcquires');
        select.innerHTML = '';
        if (!methodGuid) {
            return;
        }
        get('loadAcquirers.json?methodGuid=' + encodeURIComponent(methodGuid), function (acquirers) {
            Object.keys(acquirers).forEach(function (key) {
                select.add(new Option(acquirers[key], key));
            });
        });
    }

    function sendReview() {
        var form = document.getElementById('review');
        post('sendReview.json', new URLSearchParams(new FormData(form)).toString(), function (text) {
            var result = document.getElementById('reviewResult');
            if (text === 'success') {
                form.innerHTML = '<p class="info">Спасибо за оценку</p>';
            } else {
                result.className = 'error';
                result.textContent = JSON.parse(text).join(' ');
            }
        });
    }

    var methods = document.getElementById('reviewMethod');
    if (methods) {
        get('loadPaymentMethods.json', function (list) {
            Object.keys(list).forEach(function (key) {
                methods.add(new Option(list[key], key));
            });
        });
    }
    showStatus();
    if (${refreshStatus == true} && !isFinal(statusVal)) {
        setTimeout(refreshStatus, 1000);
    }
</script>
</c:if>
</body>
</html>
