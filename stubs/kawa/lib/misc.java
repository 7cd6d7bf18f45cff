// Stand-in for Kawa 1.x's kawa.lib.misc, written from this app's callers: symbol->string,
// string->symbol and force.
package kawa.lib;

import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import kawa.lang.Promise;

public class misc {
    public static String symbol$To$String(final Symbol symbol) {
        return symbol.toString();
    }

    public static SimpleSymbol string$To$Symbol(final CharSequence name) {
        return (SimpleSymbol)new SimpleSymbol(name.toString()).readResolve();
    }

    /**
     * A promise gives its value; anything else is its own value.
     */
    public static Object force(final Object value) throws Throwable {
        return (value instanceof Promise) ? ((Promise)value).force() : value;
    }
}
