/*
 * Mouse adapter with empty default handlers, holding the AdapterOwner passed at construction.
 */
package com.intellij.ide.ui.mouse;

import java.awt.event.MouseAdapter;

class OwnerMouseAdapter extends MouseAdapter {
  final AdapterOwner owner;

  OwnerMouseAdapter(final AdapterOwner owner) {
    this.owner = owner;
  }
}
