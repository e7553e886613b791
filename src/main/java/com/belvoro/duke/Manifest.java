/*
 * Holds the custom permission name for push messages as a nested string constant.
 */
package com.belvoro.duke;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.belvoro.duke.permission.JPUSH_MESSAGE";
    }
}
