/*
 * Declares a Source backed by a Buffer2 that reads bytes and fixed-width numbers, checks for
 * exhaustion, requests, skips, peeks and drains into sinks.
 */
package io.buffer;

public interface BufferedSource extends Source {
  Buffer2 buffer();

  boolean exhausted();

  void drainTo(Sink sink, long byteCount);

  PeekSource peek();

  byte readByte();

  int readBytes(byte[] sink, int offset, int byteCount);

  short readShort();

  int readInt();

  long readLong();

  boolean request(long byteCount);

  void skipBytes(long byteCount);

  long readAllTo(Sink sink);
}
