/*
 * The result of a Worker.
 */
package j.exec;

public interface Result {
}
