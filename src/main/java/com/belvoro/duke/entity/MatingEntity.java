package com.belvoro.duke.entity;

/**
 * One facility option (MemberCenter/houseAllocation). checked is not from JSON: it is the row's
 * selection in the multi-select list.
 */
public class MatingEntity {
    private String hold_id;
    private String name1;
    private String img;
    private boolean checked;

    public String getHold_id() {
        return hold_id;
    }

    public String getName1() {
        return name1;
    }

    public String getImg() {
        return img;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
