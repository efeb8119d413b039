/*
 * The labeler role of an edge profile (Profile.labeler).
 */
package j.u;

public interface PA {
}
