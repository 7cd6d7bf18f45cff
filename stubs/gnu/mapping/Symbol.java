// Stand-in for Kawa 1.x's gnu.mapping.Symbol, written from this app's callers: a name.
package gnu.mapping;

public abstract class Symbol {
    private final String name;

    protected Symbol(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
