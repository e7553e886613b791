/*
 * Gives a list of MessageEntity items its own named type; it adds nothing to ArrayList.
 */
package com.belvoro.duke.entity;

import java.util.ArrayList;

public class MessageListEntity extends ArrayList<MessageEntity> {
}
