/*
 * Declares one read taking a p3.k buffer, long time and int position.
 */
package app.animation.scale;

public interface SampleReader {
	int readSample(p3.k sampleBuffer, long timeUs, int position);
}
