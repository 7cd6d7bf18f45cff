// Stand-in for Kawa 1.x's gnu.kawa.functions.Format, written from this app's callers: format
// strings with ~A directives.
package gnu.kawa.functions;

public class Format {
    /**
     * Each ~A in format stands for the next argument, displayed.
     */
    public static String formatToString(final int column, final Object format, final Object... args) {
        // Only ~A is expanded here and column is ignored, unlike Kawa's full set of format
        // directives.
        final String[] parts = format.toString().split("~A", -1);
        final StringBuilder formatted = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            formatted.append(args[i - 1]).append(parts[i]);
        }
        return formatted.toString();
    }
}
