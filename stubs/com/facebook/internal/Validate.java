// Stand-in for the Facebook core SDK: nothing is sent anywhere.
package com.facebook.internal;

/** Argument checks. */
public final class Validate {
    private Validate() {
    }

    /** Returns arg; throws IllegalArgumentException when it is null or empty. */
    public static String notNullOrEmpty(String arg, String name) {
        if (arg == null || arg.isEmpty()) {
            throw new IllegalArgumentException("Argument '" + name + "' cannot be null or empty");
        }
        return arg;
    }
}
