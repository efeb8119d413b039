/*
 * The owner of an OwnerMouseAdapter.
 */
package com.intellij.ide.ui.mouse;

public interface AdapterOwner {
}
