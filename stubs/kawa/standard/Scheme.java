// Stand-in for Kawa 1.x's kawa.standard.Scheme, written from this app's callers: the Scheme
// language and its procedures apply and applyToArgs.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.mapping.Procedure;

import java.util.Arrays;

public class Scheme extends Language {
    private static final Scheme instance = new Scheme();

    /**
     * (apply proc list): calls proc with the list's elements.
     */
    public static final Procedure apply = new Procedure() {
        @Override
        public Object applyN(final Object[] args) throws Throwable {
            // Only (apply proc list) is served; Scheme's apply also passes the arguments put
            // before the final list.
            return ((Procedure)args[0]).applyN(((LList)args[1]).toArray());
        }
    };

    /**
     * (proc arg ...): calls proc with the arguments after it.
     */
    public static final Procedure applyToArgs = new Procedure() {
        @Override
        public Object applyN(final Object[] args) throws Throwable {
            return ((Procedure)args[0]).applyN(Arrays.copyOfRange(args, 1, args.length));
        }
    };

    public static Scheme getInstance() {
        return Scheme.instance;
    }
}
