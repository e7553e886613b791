/*
 * Names a list of CollectEntity as its own class; it adds nothing to ArrayList.
 */
package com.belvoro.duke.entity;

import java.util.ArrayList;

public class CollectListEntity extends ArrayList<CollectEntity> {
}
