/*
 * Declares a Sink that exposes its Buffer2 and also accepts byte ranges, whole sources and single
 * shorts, ints, longs and bytes.
 */
package io.buffer;

public interface BufferedSink extends Sink {
  Buffer2 buffer();

  long transferFrom(Source source);

  void emitCompleteSegments();

  void write(byte[] source, int offset, int byteCount);

  void writeAllFromSource(Source source, long byteCount);

  void writeShort(short value);

  void writeInt(int value);

  void writeLong(long value);

  void writeByte(byte value);
}
