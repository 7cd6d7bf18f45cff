// Stand-in for Kawa 1.x's gnu.expr.Language, written from this app's callers: the language that
// code runs in by default.
package gnu.expr;

public abstract class Language {
    private static Language defaults;

    public static void setDefaults(final Language language) {
        // Only stored and never read here, unlike Kawa, which also makes this the current
        // language.
        Language.defaults = language;
    }
}
