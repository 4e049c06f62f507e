/*
 * Checks the names, levels and messages that ModLog and Constants.LOGGER produce. A capture
 * appender is attached to the log4j root logger for the duration of the calls and removed
 * afterwards in finally, so other tests don't capture. Each module logs under "Echoes of
 * Adventure/" plus the module's name, and a null module falls back to "Library". Constants.LOGGER
 * goes through slf4j and is named after its class.
 */
package ua.tordaro.echoesofadventure.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.Test;

class ModLogTest {
    @Test
    void modulesLogThroughLog4jUnderTheirOwnCategoryAndConstantsThroughSlf4j() {
        List<String> lines = new ArrayList<>();
        // Records logger name, level and formatted message, plus the thrown exception's message
        // when there is one.
        AbstractAppender capture = new AbstractAppender("capture", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                lines.add(event.getLoggerName() + " " + event.getLevel() + " " + event.getMessage().getFormattedMessage()
                        + (event.getThrown() != null ? " " + event.getThrown().getMessage() : ""));
            }
        };
        capture.start();
        // The cast to the core LoggerContext needs log4j-core to back the API. updateLoggers below
        // makes the change to the root logger take effect.
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        context.getConfiguration().getRootLogger().addAppender(capture, null, null);
        context.updateLoggers();
        try {
            ModLog.warn(ModType.RADIAL_MENU, "opened {} times", 3);
            ModLog.info("library line");
            // The last argument, an exception, is taken as the thrown cause rather than filling
            // the placeholder, so "x" fills {} and "cause" is appended.
            ModLog.error((ModType) null, "failed for {}", "x", new IllegalStateException("cause"));
            Constants.LOGGER.info("slf4j line");
        } finally {
            context.getConfiguration().getRootLogger().removeAppender("capture");
            context.updateLoggers();
        }
        assertEquals(List.of(
                "Echoes of Adventure/Radial Menu WARN opened 3 times",
                "Echoes of Adventure/Library INFO library line",
                "Echoes of Adventure/Library ERROR failed for x cause",
                "ua.tordaro.echoesofadventure.util.Constants INFO slf4j line"), lines);
    }
}
