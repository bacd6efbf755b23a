package util;

/**
 * The log level that the stores read before they log.
 */
public class LogConfig {
    public static int level;
}
