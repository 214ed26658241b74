/*
 * Returns the logged-in user's partner, or its id, by casting the current authentication's
 * principal to User, so callers need an authenticated request whose principal is that type.
 */
package com.valritix.spg.user.util;

import com.valritix.spg.user.model.ui.UiPartner;
import com.valritix.spg.user.security.User;

import org.springframework.security.core.context.SecurityContextHolder;

public class ControllerUtils {

    public static UiPartner getPartner() {
        return ((User) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getPartner();
    }

    public static String getPartnerId() {
        return ((User) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getPartner().getId();
    }
}
