package com.belvoro.duke.entity;

/**
 * Not parsed from JSON: a name with an optional numeric id, for the plain pick lists (cities,
 * orientations). The one-argument constructor leaves id at 0.
 */
public class CustomEntity {
    private String name;
    private int id;

    public CustomEntity(String name) {
        this.name = name;
    }

    public CustomEntity(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
