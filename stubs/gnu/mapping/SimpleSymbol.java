// Stand-in for Kawa 1.x's gnu.mapping.SimpleSymbol, written from this app's callers: a symbol that
// readResolve interns.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class SimpleSymbol extends Symbol {
    private static final ConcurrentMap<String, SimpleSymbol> interned = new ConcurrentHashMap<>();

    public SimpleSymbol(final String name) {
        super(name);
    }

    /**
     * The one symbol of this name, so that symbols of one name are one object.
     */
    public Object readResolve() {
        final SimpleSymbol first = interned.putIfAbsent(this.toString(), this);
        return (first == null) ? this : first;
    }
}
