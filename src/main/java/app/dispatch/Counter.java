/*
 * Holds an int count, starting at zero, readable and settable within the package.
 */
package app.dispatch;

public class Counter {
    private int count = 0;

    int getCount() {
        return count;
    }

    void setCount(int count) {
        this.count = count;
    }
}
