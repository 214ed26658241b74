<%-- the cabinet's address without a page leads to the start page --%>
<% response.sendRedirect("start.html"); %>
