<%@ include file="header.jspf" %>
<h2>Статус платежа</h2>
<form action="simplePaymentStatus.html" method="get">
    <label>Номер платежа <input name="simplePaymentId" required></label>
    <button type="submit">Найти</button>
</form>
</body>
</html>
