/*
 * Holds the full name of one custom permission as a string constant.
 */
package com.renmevo.forca.tematica;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.renmevo.forca.tematica.permission.C2D_MESSAGE";
    }
}
