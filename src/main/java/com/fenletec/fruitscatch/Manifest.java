/*
 * Holds this package's custom messaging permission name as a constant.
 */
package com.fenletec.fruitscatch;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.fenletec.fruitscatch.permission.C2D_MESSAGE";
    }
}
