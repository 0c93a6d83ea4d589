/*
 * Declares a destination that takes bytes from a Buffer2 and whose flush and close declare no
 * checked exceptions.
 */
package io.buffer;

import java.io.Flushable;

public interface Sink extends AutoCloseable, Flushable {
  void write(Buffer2 source, long byteCount);

  @Override
  void flush();

  @Override
  void close();
}
