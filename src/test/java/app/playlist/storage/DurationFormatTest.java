/*
 * Checks formatDuration's millisecond-to-text output: mm:ss under an hour, and an hours field once
 * present, as 3725000 ms gives 01:02:05.
 */
package app.playlist.storage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DurationFormatTest {
    @Test
    public void hoursShowOnlyWhenNonZero() {
        assertEquals("01:05", DurationFormat.formatDuration(65000));
        assertEquals("01:02:05", DurationFormat.formatDuration(3725000));
        assertEquals("10:00:00", DurationFormat.formatDuration(36000000));
    }
}
