package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Chart labels for the server's dates.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    /** "2018-06-01" becomes "06-01"; text that is no such date stays as it is. */
    public static String format(String date) {
        if (date == null) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            in.setLenient(false);
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(in.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
