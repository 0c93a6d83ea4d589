/*
 * Declares a closeable producer that moves at most byteCount bytes into a Buffer2 and returns a
 * long.
 */
package io.buffer;

public interface Source extends AutoCloseable {
  long readAtMostTo(Buffer2 sink, long byteCount);
}
