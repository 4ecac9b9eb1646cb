/*
 * Writes internal diagnostics to standard error, and exposes the classes on the call stack through
 * a SecurityManager subclass.
 */
package app.logging;

public final class InternalLogger {

    public static CallerClassSecurityManager securityManager;
    public static boolean initialized;

    /**
     * Prints the message, then a fixed header, then the throwable's stack trace, all to standard
     * error.
     */
    public static final void reportException(String str, Throwable th) {
        System.err.println(str);
        System.err.println("Reported exception:");
        th.printStackTrace();
    }

    public static final void printInternal(String str) {
        System.err.println("SLF4J: " + str);
    }

    /**
     * Widens the protected getClassContext to public so callers can read the classes on the
     * current call stack.
     */
    public static final class CallerClassSecurityManager extends SecurityManager {

        @Override
        public final Class<?>[] getClassContext() {
            return super.getClassContext();
        }

    }
}
