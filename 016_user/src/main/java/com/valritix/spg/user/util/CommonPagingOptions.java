/*
 * Keeps three lists of page-size options for user lists, partner lists and user logs; each list
 * starts empty and is filled only through its own setter, which parses a comma-separated string.
 */
package com.valritix.spg.user.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;

public class CommonPagingOptions {
		
	List<Integer> usersListPageOptions = new ArrayList<>();
    List<Integer> partnersListPageOptions = new ArrayList<>();
    List<Integer> usersLogsPageOptions = new ArrayList<>();
    
	public List<Integer> getUsersListPageOptions() {
		return usersListPageOptions;
	}
	public List<Integer> getPartnersListPageOptions() {
		return partnersListPageOptions;
	}
	public List<Integer> getUsersLogsPageOptions() {
		return usersLogsPageOptions;
	}
	
	/**
	 * Appends rather than replaces, so a second call adds more entries. NumberUtils.toInt yields 0
	 * for any part that is not a plain integer: "10,20,x" gives [10, 20, 0], and " 20" with a
	 * space also gives 0.
	 */
	public void setUsersPageOptions(String commaSeparatedValues) {
		for (String value : commaSeparatedValues.split(",")) {
			usersListPageOptions.add(NumberUtils.toInt(value));
		}		
	}
    
	public void setPartnersPageOptions(String commaSeparatedValues) {
		for (String value : commaSeparatedValues.split(",")) {
			partnersListPageOptions.add(NumberUtils.toInt(value));
		}		
	}
	
	public void setUserLogsPageOptions(String commaSeparatedValues) {
		for (String value : commaSeparatedValues.split(",")) {
			usersLogsPageOptions.add(NumberUtils.toInt(value));
		}		
	}
}
