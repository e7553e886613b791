/*
 * Exposes one news_rows count as a String, with a getter but no setter; the count must be parsed
 * before numeric use, e.g. Integer.parseInt("0").
 */
package com.belvoro.duke.entity;

public class MessageNumEntity {
    /**
     * news_rows : 0
     */

    private String news_rows;

    public String getNews_rows() {
        return news_rows;
    }
}
