/*
 * Declares a read like SampleReader's, plus a p3.m_2 options argument.
 */
package app.animation.scale;

public interface SampleReaderWithOptions {
	int readSampleWithOptions(
			p3.k buffer, long timeUs, int position, p3.m_2 bufferOptions);
}
