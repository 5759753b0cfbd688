/*
 * Holds one IOException, which may be null, in a final field.
 */
package app.grpc;

import java.io.IOException;

public final class ExceptionHolder {
    public final IOException cause;

    public ExceptionHolder(IOException cause) {
        this.cause = cause;
    }
}
