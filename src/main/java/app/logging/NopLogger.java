/*
 * Shared singleton logger named NOP whose a and b methods discard their message.
 */
package app.logging;

public final class NopLogger extends NamedLogger {
    public static final NopLogger INSTANCE = new NopLogger();

    @Override
    public final void a(String str) {
    }

    @Override
    public final String getName() {
        return "NOP";
    }

    @Override
    public final void b(String str) {
    }
}
