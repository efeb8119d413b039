/*
 * Checked exception type with no fields or constructors of its own.
 */
package com.intellij.secure.strings;

public class DecodingException extends Exception {
}
