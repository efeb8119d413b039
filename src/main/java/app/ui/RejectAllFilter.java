/*
 * Element filter that rejects everything: test returns false for any argument, null included, and
 * never reads the owner.
 */
package app.ui;

import app.util.ElementFilter;

/**
 * Filter that returns <code>false</code> in each case.
 */
class RejectAllFilter implements ElementFilter {
  private final FilterOwner owner;

  RejectAllFilter(FilterOwner owner) {
    this.owner = owner;
  }
    
  public boolean test(Object element) {
    return false;
  }      
}
