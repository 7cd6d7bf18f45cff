// Stand-in for Kawa 1.x's kawa.lib.strings, written from this app's callers: string-append, as a
// method and as a procedure.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.FString;

public class strings extends ModuleBody {
    /**
     * Takes any number of strings: its arity has a most of -1.
     */
    public static final ModuleMethod string$Mnappend = new ModuleMethod(new strings(), 1, "string-append", -1 << 12);

    public static FString stringAppend(final Object... strings) {
        final StringBuilder appended = new StringBuilder();
        for (final Object string : strings) {
            // Any object is appended as its text, where Kawa's string-append accepts only strings.
            appended.append(string);
        }
        return new FString(appended.toString());
    }

    @Override
    public Object applyN(final ModuleMethod method, final Object[] args) {
        return strings.stringAppend(args);
    }
}
