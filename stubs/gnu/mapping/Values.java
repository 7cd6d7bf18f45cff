// Stand-in for Kawa 1.x's gnu.mapping.Values, written from this app's callers: the no-value result
// and the writing of results to a consumer.
package gnu.mapping;

import gnu.lists.Consumer;

public class Values {
    public static final Values empty = new Values();

    /**
     * The no-value result writes nothing; any other value is written as one result.
     */
    public static void writeValues(final Object value, final Consumer out) {
        if (value != Values.empty) {
            out.writeObject(value);
        }
    }
}
