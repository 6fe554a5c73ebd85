/*
 * Formats millisecond durations as mm:ss or h:mm:ss text, reusing one Formatter over one
 * StringBuilder.
 */
package app.util;

import java.util.Formatter;

public class TimeFormatter {
    private Formatter formatter;
    private StringBuilder buffer;

    public TimeFormatter() {
        buffer = new StringBuilder();
        formatter = new Formatter(buffer);
    }

    public String formatDuration(long input) {
        // Formatter appends, so the buffer is cleared first.
        buffer.setLength(0);
        long minute = 60 * 1000;
        long hour = minute * 60;
        String str;
        // 3725000 gives "1:02:05"; exactly 3600000 is not above an hour and gives "60:00".
        if (input > hour) {
            // 1:00:00
            str = formatter.format("%d:%02d:%02d", input / minute / 60, (input / minute) % 60, (input / 1000) % 60).toString();
        } else {
            // 00:00
            str = formatter.format("%02d:%02d", (input / minute), (input / 1000) % 60).toString();
        }
        return str;
    }
}
