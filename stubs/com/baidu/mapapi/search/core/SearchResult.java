// Stand-in for the Baidu map SDK's search.core.SearchResult: the common part of search results,
// their error state.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
