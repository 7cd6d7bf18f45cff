// Stand-in for Kawa 1.x's gnu.lists.LList, written from this app's callers: a Scheme list, either
// Empty or a Pair.
package gnu.lists;

import java.util.ArrayList;
import java.util.List;

public class LList {
    public static final LList Empty = new LList();

    LList() {
    }

    public static LList list1(final Object x1) {
        return Pair.make(x1, LList.Empty);
    }

    public static LList list2(final Object x1, final Object x2) {
        return Pair.make(x1, LList.list1(x2));
    }

    public static LList list4(final Object x1, final Object x2, final Object x3, final Object x4) {
        return Pair.make(x1, Pair.make(x2, LList.list2(x3, x4)));
    }

    /**
     * The elements of values from offset on, as a list.
     */
    public static LList makeList(final Object[] values, final int offset) {
        LList list = LList.Empty;
        for (int i = values.length - 1; i >= offset; i--) {
            list = Pair.make(values[i], list);
        }
        return list;
    }

    /**
     * Reverses the list by turning its pairs round, and gives its new first pair.
     */
    public static LList reverseInPlace(final Object list) {
        LList reversed = LList.Empty;
        Object rest = list;
        while (rest != LList.Empty) {
            final Pair pair = (Pair)rest;
            rest = pair.cdr;
            pair.cdr = reversed;
            reversed = pair;
        }
        return reversed;
    }

    public Object[] toArray() {
        final List<Object> elements = new ArrayList<>();
        for (Object rest = this; rest != LList.Empty; rest = ((Pair)rest).cdr) {
            elements.add(((Pair)rest).car);
        }
        return elements.toArray();
    }
}
