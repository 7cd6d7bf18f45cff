// Stand-in for Kawa 1.x's gnu.mapping.Procedure, written from this app's callers: something that
// can be applied to arguments.
package gnu.mapping;

/**
 * applyN serves every call; the fixed-arity forms hand their arguments on to it.
 */
public abstract class Procedure {
    public abstract Object applyN(Object[] args) throws Throwable;

    public Object apply1(final Object arg1) throws Throwable {
        return this.applyN(new Object[] { arg1 });
    }

    public Object apply2(final Object arg1, final Object arg2) throws Throwable {
        return this.applyN(new Object[] { arg1, arg2 });
    }

    public Object apply3(final Object arg1, final Object arg2, final Object arg3) throws Throwable {
        return this.applyN(new Object[] { arg1, arg2, arg3 });
    }
}
