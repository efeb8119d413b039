/*
 * The cleaner role of an edge profile (Profile.cleaner).
 */
package j.u;

public interface nj {
}
