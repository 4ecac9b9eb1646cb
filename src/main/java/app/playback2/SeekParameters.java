package app.playback2;

/**
 * Parameters that apply to seeking.
 */
@Deprecated
public final class SeekParameters {

  /** Exact seeking parameters. */
  public static final SeekParameters EXACT = new SeekParameters(0, 0);

  static {
    new SeekParameters(Long.MAX_VALUE, Long.MAX_VALUE);
    new SeekParameters(Long.MAX_VALUE, 0);
    new SeekParameters(0, Long.MAX_VALUE);
  }

  /** The allowed tolerance before a requested position. */
  public final long toleranceBeforeUs;
  /** The allowed tolerance after a requested position. */
  public final long toleranceAfterUs;

  /**
   * @param toleranceBeforeUs The allowed tolerance before a requested position. Must be
   *     non-negative.
   * @param toleranceAfterUs The allowed tolerance after a requested position. Must be
   *     non-negative.
   */
  public SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
    d9.a_2.a(toleranceBeforeUs >= 0);
    d9.a_2.a(toleranceAfterUs >= 0);
    this.toleranceBeforeUs = toleranceBeforeUs;
    this.toleranceAfterUs = toleranceAfterUs;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    SeekParameters other = (SeekParameters) obj;
    return toleranceBeforeUs == other.toleranceBeforeUs
        && toleranceAfterUs == other.toleranceAfterUs;
  }

  @Override
  public int hashCode() {
    // The casts keep only the low 32 bits. Long.MAX_VALUE becomes -1, so (MAX, MAX) hashes to 31 *
    // -1 + -1 = -32. Equal objects still get equal hashes.
    int result = (int) toleranceBeforeUs;
    result = 31 * result + (int) toleranceAfterUs;
    return result;
  }
}
