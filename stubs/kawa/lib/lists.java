// Stand-in for Kawa 1.x's kawa.lib.lists, written from this app's callers: the list procedures.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

public class lists {
    public static final Procedure car = lists.carAfterCdrs(0);
    public static final Procedure cdr = new Procedure() {
        @Override
        public Object applyN(final Object[] args) {
            return ((Pair)args[0]).getCdr();
        }
    };
    public static final Procedure cadr = lists.carAfterCdrs(1);
    public static final Procedure caddr = lists.carAfterCdrs(2);
    public static final Procedure cadddr = lists.carAfterCdrs(3);

    public static Pair cons(final Object car, final Object cdr) {
        return Pair.make(car, cdr);
    }

    public static LList reverse(final LList list) {
        LList reversed = LList.Empty;
        for (Object rest = list; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
            reversed = Pair.make(((Pair)rest).getCar(), reversed);
        }
        return reversed;
    }

    /**
     * The procedure that gives the element at index of a list.
     */
    private static Procedure carAfterCdrs(final int index) {
        return new Procedure() {
            @Override
            public Object applyN(final Object[] args) {
                Object rest = args[0];
                for (int i = 0; i < index; i++) {
                    rest = ((Pair)rest).getCdr();
                }
                return ((Pair)rest).getCar();
            }
        };
    }
}
