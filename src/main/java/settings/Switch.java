/*
 * A Label value that carries a title id, an icon id and a checked flag, and builds its equality,
 * hash and text from all three. Its label is the title int, boxed as an Integer.
 */
package settings;

import app.dispatch.ConcatHelper;

public final class Switch extends Label {
  public final int title;
  public final int icon;
  public final boolean checked;

  public Switch(int title, int icon, boolean checked) {
    this.title = title;
    this.icon = icon;
    this.checked = checked;
  }

  @Override
  public final Object label() {
    return title;
  }

  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      if (o instanceof Switch) {
        Switch other = (Switch) o;
        if (title == other.title && icon == other.icon && checked == other.checked) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Uses the Boolean hash values 1231 and 1237 for checked; for example, title 2, icon 3 and
    // checked true give (2*31+3)*31+1231 = 3246.
    return (title * 31 + icon) * 31 + (checked ? 1231 : 1237);
  }

  @Override
  public final String toString() {
    return ConcatHelper.appendAndBuild(
        new StringBuilder("Switch(title=").append(title).append(", icon=").append(icon).append(", checked="),
        checked, ')');
  }
}
