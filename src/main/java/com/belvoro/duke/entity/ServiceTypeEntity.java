package com.belvoro.duke.entity;

/**
 * Not parsed from JSON: one choice of a pick list (service type, decoration), a label with the
 * code sent to the server. sel marks the row chosen in the dialog.
 */
public class ServiceTypeEntity {
    private String name;
    private String id;
    private boolean sel;

    public ServiceTypeEntity(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
