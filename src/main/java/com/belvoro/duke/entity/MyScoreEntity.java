/*
 * Holds a score total and a list of ListBean entries, each a score change with its time, subject
 * and type. All of these are Strings exposed through getters only.
 */
package com.belvoro.duke.entity;

import java.util.ArrayList;

public class MyScoreEntity {
    private ArrayList<ListBean> list;
    private String scores;

    public String getScores() {
        return scores;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * ListBean is a non-static inner class, so creating one with new needs an enclosing
     * MyScoreEntity instance, and any tool that builds it by reflection must supply one.
     */
    public class ListBean {
        private String addtime;
        private String change_score;
        private String subject;
        private String type;
        private String subject_name;

        public String getSubject_name() {
            return subject_name;
        }

        public String getType() {
            return type;
        }

        public String getSubject() {
            return subject;
        }

        public String getChange_score() {
            return change_score;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
