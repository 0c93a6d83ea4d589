package sync2;

import logging.Logger;

/**
 * Holds one Logger, created at class load, in a shared static field.
 */
public abstract class LoggerHolder {
    public static final Logger logger = new Logger();
}
