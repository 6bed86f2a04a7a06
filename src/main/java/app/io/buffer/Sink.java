/*
 * Declares an interface that is Closeable and Flushable and adds a method taking a Buffer and a
 * byte count, plus a method returning a Timeout.
 */
package app.io.buffer;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    void Y(Buffer buffer, long byteCount);

    @Override
    void close();

    Timeout d();

    @Override
    void flush();
}
