/*
 * A Label whose label is the string "BottomText". Any two BottomText instances are equal and hash
 * to 1231, and toString reports showBeian=true.
 */
package settings;

public final class BottomText extends Label {
  @Override
  public final Object label() {
    return "BottomText";
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof BottomText)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return 1231;
  }

  @Override
  public final String toString() {
    return "BottomText(showBeian=true)";
  }
}
