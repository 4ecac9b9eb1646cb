/*
 * Immutable holder of one boolean that is compared by value, with FALSE as a shared instance
 * holding false.
 */
package app.playback2;

@Deprecated
public final class BooleanFlag {
  public final boolean enabled;
  public static final BooleanFlag FALSE;

  static {
    FALSE = new BooleanFlag(false);
  }

  public BooleanFlag(final boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || BooleanFlag.class != o.getClass()) {
      return false;
    }
    final BooleanFlag booleanFlag = (BooleanFlag)o;
    return this.enabled == booleanFlag.enabled;
  }

  @Override
  public final int hashCode() {
    final boolean enabled = this.enabled;
    // Here true hashes to 0 and false to 1, so the two possible values always get different
    // hashes, which agrees with equals.
    int n = 1;
    if (enabled) {
      n = 0;
    }
    return n;
  }
}
