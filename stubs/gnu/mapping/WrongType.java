// Stand-in for Kawa 1.x's gnu.mapping.WrongType, written from this app's callers: an argument of the
// wrong type, named by procedure and position.
package gnu.mapping;

public class WrongType extends RuntimeException {
    public WrongType(final ClassCastException cause, final String procedure, final int position, final Object value) {
        super("argument " + position + " of " + procedure + " has the wrong type: " + value, cause);
    }
}
