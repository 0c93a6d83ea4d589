/*
 * Joins n1_2 and w0_2 into one interface, adding no members.
 */
package zf;

public interface x0_2 extends n1_2, w0_2 {
}
