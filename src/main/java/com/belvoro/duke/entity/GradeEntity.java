package com.belvoro.duke.entity;

import java.util.ArrayList;

/**
 * description: 信誉等级 (TenantCenter/myLvl)
 */
public class GradeEntity {
    /**
     * An integer string, shown as a Roman numeral.
     */
    private String level;
    private String level_name;
    private ArrayList<ListBean> list;

    public String getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * An integer string, compared with level.
         */
        private String grade;
        private String grade_name;
        /**
         * The points needed for this grade.
         */
        private String reputation;

        public String getGrade() {
            return grade;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public String getReputation() {
            return reputation;
        }
    }
}
