/*
 * Pairs an int tab with a boolean isMove, both set by the constructor and changeable later through
 * setters; tab gets no range check.
 */
package com.belvoro.duke.entity;

public class MainEvent {
    private int tab;
    private boolean isMove;

    public MainEvent(int tab, boolean isMove) {
        this.tab = tab;
        this.isMove = isMove;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public boolean isMove() {
        return isMove;
    }

    public void setMove(boolean move) {
        isMove = move;
    }
}
