/*
 * Base for serializable loggers that deserialize back into a logger looked up by name.
 */
package app.logging;

import java.io.Serializable;

public abstract class LoggerBase implements jn.b_2, Serializable {

    @Override
    public String getName() {
        return null;
    }

    /**
     * Java serialization replaces the object it reads with this method's result.
     */
    public Object readResolve() {
        return jn.c_2.d(getName());
    }
}
