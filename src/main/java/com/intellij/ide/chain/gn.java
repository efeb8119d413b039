/*
 * Stand-in for the string-hiding runtime, written only so that the three classes under
 * com/intellij/secure/strings compile: it holds no key and no table, and a(long) answers its
 * argument.
 */
package com.intellij.ide.chain;

public class gn {
    public static gn a(long first, long second, Object context) {
        return new gn();
    }

    public long a(long value) {
        return value;
    }
}
