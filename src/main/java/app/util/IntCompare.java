/*
 * Three-way comparison of two numbers: -1, 0 or 1.
 */
package app.util;

public class IntCompare {
    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    public static int compare(double a, double b) {
        return a < b ? -1 : (a > b ? 1 : 0);
    }
}
