// Stand-in for Kawa 1.x's kawa.standard.require, written from this app's callers: finds the
// instance of a module that code requires.
package kawa.standard;

import gnu.expr.ModuleInfo;

public class require {
    public static Object find(final String className) throws ReflectiveOperationException {
        return ModuleInfo.find(className);
    }
}
