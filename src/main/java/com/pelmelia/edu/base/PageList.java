/*
 * Read-only holder for one page of results and the total page count. It has getters only, with no
 * setters or constructor arguments.
 */
package com.pelmelia.edu.base;

import java.util.List;

/**
 * One page of a paged list: the page's items and the number of pages there are.
 */
public class PageList<T> {

    private List<T> datas;
    private int totalPage;

    public List<T> getDatas() {
        return datas;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
