<%@ include file="include/taglibs.jspf" %>
<html>
<head><title>Вход в личный кабинет</title></head>
<body>
<%@ include file="include/menu.jspf" %>
<h1>Вход в личный кабинет</h1>
<c:if test="${param.error != null}">
    <p class="message-error">Неверный логин или пароль</p>
</c:if>
<form method="post" action="<c:url value="/login"/>">
    <p><label>Логин <input type="text" name="username"/></label></p>
    <p><label>Пароль <input type="password" name="password"/></label></p>
    <input type="hidden" name="${_csrf.parameterName}" value="${_csrf.token}"/>
    <button type="submit">Войти</button>
</form>
</body>
</html>
