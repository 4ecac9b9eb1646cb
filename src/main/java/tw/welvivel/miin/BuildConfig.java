package tw.welvivel.miin;

/** The build's constants, as Android's build would write them for this (debug) build. */
public final class BuildConfig {
    public static final String APPLICATION_ID = "tw.welvivel.miin";
    public static final String BUILD_TYPE = "debug";
}
