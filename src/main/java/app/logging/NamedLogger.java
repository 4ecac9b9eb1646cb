/*
 * Gives loggers a toString such as app.logging.NopLogger(NOP): the class name, then the logger
 * name in parentheses.
 */
package app.logging;

public abstract class NamedLogger extends LoggerBase {

    @Override
    public final String toString() {
        return getClass().getName() + "(" + getName() + ")";
    }
}
