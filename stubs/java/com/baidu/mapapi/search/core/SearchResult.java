// Plain stand-in for the Baidu map SDK (search server): the outcome of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        /**
         * Nothing in the city asked for, but there are matches in other cities (see the suggested cities).
         */
        AMBIGUOUS_KEYWORD
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
