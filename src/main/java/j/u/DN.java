/*
 * The sizer role of an edge profile (Profile.sizer).
 */
package j.u;

public interface DN {
}
