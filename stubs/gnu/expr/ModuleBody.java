// Stand-in for Kawa 1.x's gnu.expr.ModuleBody, written from this app's callers: the frame that
// serves the calls of its ModuleMethods, told apart by selector.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

/**
 * A subclass serves its selectors in applyN and matchN and leaves the rest to these defaults: apply
 * fails naming the procedure, match answers NO_MATCH.
 */
public abstract class ModuleBody {
    /**
     * A negative match code that names no argument.
     */
    static final int NO_MATCH = -1 << 20;

    /**
     * Hands a call on to the form for its number of arguments.
     */
    public Object applyN(final ModuleMethod method, final Object[] args) throws Throwable {
        // Three arguments reach the default and fail here, unlike Kawa's ModuleBody, which also
        // hands them to an apply3.
        switch (args.length) {
            case 0:
                return this.apply0(method);
            case 1:
                return this.apply1(method, args[0]);
            case 2:
                return this.apply2(method, args[0], args[1]);
            case 4:
                return this.apply4(method, args[0], args[1], args[2], args[3]);
            default:
                throw ModuleBody.noCase(method);
        }
    }

    public Object apply0(final ModuleMethod method) throws Throwable {
        throw ModuleBody.noCase(method);
    }

    public Object apply1(final ModuleMethod method, final Object arg1) throws Throwable {
        throw ModuleBody.noCase(method);
    }

    public Object apply2(final ModuleMethod method, final Object arg1, final Object arg2) throws Throwable {
        throw ModuleBody.noCase(method);
    }

    public Object apply4(final ModuleMethod method, final Object arg1, final Object arg2, final Object arg3, final Object arg4) throws Throwable {
        throw ModuleBody.noCase(method);
    }

    public int match0(final ModuleMethod method, final CallContext callContext) {
        return ModuleBody.NO_MATCH;
    }

    public int match1(final ModuleMethod method, final Object value1, final CallContext callContext) {
        return ModuleBody.NO_MATCH;
    }

    public int match2(final ModuleMethod method, final Object value1, final Object value2, final CallContext callContext) {
        return ModuleBody.NO_MATCH;
    }

    public int match4(final ModuleMethod method, final Object value1, final Object value2, final Object value3, final Object value4, final CallContext callContext) {
        return ModuleBody.NO_MATCH;
    }

    /**
     * Ends a module body's run: the saved consumer is put back, then a failure, if there was one,
     * is thrown on.
     */
    public static void runCleanup(final CallContext callContext, final Throwable failure, final Consumer savedConsumer) {
        callContext.consumer = savedConsumer;
        if (failure != null) {
            // A checked failure is thrown as it is, where Kawa's runCleanup wraps it in a
            // WrappedException.
            throw ModuleBody.<RuntimeException>rethrow(failure);
        }
    }

    private static <T extends Throwable> T rethrow(final Throwable t) throws T {
        throw (T)t;
    }

    private static IllegalArgumentException noCase(final ModuleMethod method) {
        return new IllegalArgumentException("no case for a call of " + method);
    }
}
