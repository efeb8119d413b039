/*
 * The router role of an edge profile (Profile.router).
 */
package j.u;

public interface _y {
}
