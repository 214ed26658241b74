<%-- the start page is served by the dispatcher --%><% response.sendRedirect("index.html"); %>
