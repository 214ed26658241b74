<%-- rendered after the redirect to the portal has been sent: nothing to show --%>
