/*
 * An abstract base that requires every subclass to supply a label object of any type.
 */
package settings;

public abstract class Label {
  public abstract Object label();
}
