/*
 * A singleton Label whose label and toString are both the string "ShareToGetVip". Any two
 * instances are equal and share the hash 123346794.
 */
package settings;

public final class ShareToGetVip extends Label {
  public static final ShareToGetVip INSTANCE = new ShareToGetVip();

  @Override
  public final Object label() {
    return "ShareToGetVip";
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ShareToGetVip)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return 123346794;
  }

  @Override
  public final String toString() {
    return "ShareToGetVip";
  }
}
