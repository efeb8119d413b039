/*
 * The number comparison under its second name; app.util.IntCompare holds it.
 */
package j.graph;

public class IntCompare extends app.util.IntCompare {
}
