// Stand-in for Kawa 1.x's kawa.lang.Promise, written from this app's callers: a thunk whose value
// is made when it is first forced.
package kawa.lang;

import gnu.mapping.Procedure;

public class Promise {
    private Procedure thunk;
    private Object value;

    public Promise(final Procedure thunk) {
        this.thunk = thunk;
    }

    /**
     * Runs the thunk the first time only, and gives its value each time.
     */
    public Object force() throws Throwable {
        if (this.thunk != null) {
            this.value = this.thunk.applyN(new Object[0]);
            this.thunk = null;
        }
        return this.value;
    }
}
