package unnamed;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadablePartial;

import java.io.IOException;
import java.util.Locale;

/**
 * DateTimePrinter is a formatter of text strings representing date-times.
 * <p>
 * An implementation prints to the provided Appendable.
 */
public interface DateTimePrinter {

    /**
     * Prints the specified instant to the appendable.
     *
     * @param appendable  the appendable to print to
     * @param instant  the instant to format
     * @param chrono  the calendar system to use
     * @param displayOffset  the offset to display to the user
     * @param displayZone  the zone to display to the user
     * @param locale  the locale to use for the text
     * @throws IOException if an error occurs while writing
     */
    void printTo(
            Appendable appendable, long instant, Chronology chrono,
            int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException;

    /**
     * Prints the specified value to the appendable.
     *
     * @param appendable  the appendable to print to
     * @param instant  the value to format
     * @param locale  the locale to use for the text
     * @throws IOException if an error occurs while writing
     */
    void printTo(Appendable appendable, ReadablePartial instant, Locale locale) throws IOException;

    /**
     * Estimates the number of characters that will be produced in the string.
     *
     * @return the estimated length of the printed text.
     */
    int estimatePrintedLength();

}
