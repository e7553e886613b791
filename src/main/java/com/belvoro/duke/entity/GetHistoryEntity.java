package com.belvoro.duke.entity;

import java.util.List;

/**
 * description: 签到记录 (SignCenter/getHistory)
 */
public class GetHistoryEntity {
    /**
     * The days of the month signed in, as "yyyy-MM-dd".
     */
    private List<String> log;

    public List<String> getLog() {
        return log;
    }
}
