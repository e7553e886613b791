package com.belvoro.duke.entity;

/**
 * The element type of NetBean.UpLoadEntity. No caller reads a member of it, so it holds none.
 */
public class ExhibitEntity {
}
