package com.valritix.spg.dbaccess.model;

import java.util.List;

/**
 * One page of a search: the items of page number page (from 1), the page count and total count
 * under the same filters, and the sort it was made with.
 */
public class SearchResult<T> {

    private final List<T> items;
    private final int page;
    private final int itemsPerPage;
    private final int pageCount;
    private final int totalCount;
    private final String sort;
    private final String sortOrder;

    public SearchResult(List<T> items, int page, int itemsPerPage, int pageCount, int totalCount, String sort, String sortOrder) {
        this.items = items;
        this.page = page;
        this.itemsPerPage = itemsPerPage;
        this.pageCount = pageCount;
        this.totalCount = totalCount;
        this.sort = sort;
        this.sortOrder = sortOrder;
    }

    public List<T> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getSort() {
        return sort;
    }

    public String getSortOrder() {
        return sortOrder;
    }
}
