// Stand-in for Kawa 1.x's gnu.lists.VoidConsumer, written from this app's callers: a consumer that
// drops all it is given.
package gnu.lists;

public class VoidConsumer implements Consumer {
    public static final VoidConsumer instance = new VoidConsumer();

    @Override
    public void writeObject(final Object value) {
    }
}
