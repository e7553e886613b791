/*
 * Read-only holder of two strings, score and score_money, exposed only through getters; both are
 * text, not numbers.
 */
package com.belvoro.duke.entity;

/**
 * description: 每日签到
 */

public class GetScoreEntity {

    /**
     * score : 3
     * score_money : 30.00
     */

    private String score;
    private String score_money;

    public String getScore_money() {
        return score_money;
    }

    public String getScore() {
        return score;
    }
}
