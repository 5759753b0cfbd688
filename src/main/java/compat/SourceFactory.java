/*
 * Subclasses turn a Buffer into an okio Source; addSuppressed only forwards to
 * Throwable.addSuppressed.
 */
package compat;

import okio.Buffer;
import okio.Source;

public abstract class SourceFactory {
    public abstract Source create(Buffer sink);

    public static void addSuppressed(Throwable e, Throwable suppressed) {
        e.addSuppressed(suppressed);
    }
}
