<%@ include file="header.jspf" %>
<p><a href="index.html">На главную</a></p>
</body>
</html>
