// Stand-in for the platform's log.
package kd.bos.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Log {

    private final Logger logger;

    Log(Class<?> clazz) {
        logger = LoggerFactory.getLogger(clazz);
    }

    public void info(String format, Object... args) {
        logger.info(format, args);
    }

    public void error(String message, Throwable throwable) {
        logger.error(message, throwable);
    }
}
