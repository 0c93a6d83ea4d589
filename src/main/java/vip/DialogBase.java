/*
 * Marks a dialog as one of the concrete dialog kinds shared by the VIP screen's dialog classes.
 */
package vip;

public abstract class DialogBase extends DialogContent {}
