// Stand-in for Kawa 1.x's gnu.lists.Pair, written from this app's callers: a list cell.
package gnu.lists;

public class Pair extends LList {
    final Object car;
    Object cdr;

    Pair(final Object car, final Object cdr) {
        this.car = car;
        this.cdr = cdr;
    }

    public static Pair make(final Object car, final Object cdr) {
        return new Pair(car, cdr);
    }

    public Object getCar() {
        return this.car;
    }

    public Object getCdr() {
        return this.cdr;
    }
}
