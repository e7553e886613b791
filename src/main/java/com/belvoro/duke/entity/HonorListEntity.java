/*
 * Names a list of HonorEntity as its own class, adding nothing to ArrayList.
 */
package com.belvoro.duke.entity;

import java.util.ArrayList;

public class HonorListEntity extends ArrayList<HonorEntity> {
}
