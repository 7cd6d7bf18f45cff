// Stand-in for the YAIL runtime module, written from this app's callers: what a screen's code calls
// to set and read its components' properties, call their methods, and build them live in the
// companion (the REPL).
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;

import kawa.standard.Scheme;

/**
 * Components are named by their symbols in the environment of the current form,
 * $Stthis$Mnform$St, whose methods are called by name.
 */
public class runtime implements Runnable {
    /**
     * False in the app; the companion sets it while it drives a live form.
     */
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    public static Object $Stthis$Mnform$St;

    /**
     * The module's body: its definitions are this class's static members, so nothing is left to
     * run.
     */
    @Override
    public void run() {
    }

    /**
     * The form on show, the one being built, is the one the runtime acts on.
     */
    public static void setThisForm() {
        runtime.$Stthis$Mnform$St = Form.getActiveForm();
    }

    public static void initRuntime() {
        runtime.setThisForm();
    }

    public static Object setAndCoerceProperty$Ex(final Object component, final Object property, final Object value, final Object type) throws Throwable {
        return runtime.call(runtime.lookup(component), property, runtime.coerce(value, type, property));
    }

    public static Object getProperty$1(final Object component, final Object property) throws Throwable {
        return runtime.call(runtime.lookup(component), property);
    }

    /**
     * Each argument is coerced to the type at its place in typeList.
     */
    public static Object callComponentMethod(final Object component, final Object method, final Object argList, final Object typeList) throws Throwable {
        final Object[] args = ((LList)argList).toArray();
        final Object[] types = ((LList)typeList).toArray();
        for (int i = 0; i < args.length; i++) {
            args[i] = runtime.coerce(args[i], types[i], method);
        }
        return runtime.call(runtime.lookup(component), method, args);
    }

    public static Object addToCurrentFormEnvironment(final Symbol name, final Object value) throws Throwable {
        return runtime.call(runtime.$Stthis$Mnform$St, "addToFormEnvironment", name, value);
    }

    /**
     * Builds the component in its container now, binds it under its name and runs its init thunk.
     */
    public static Object addComponentWithinRepl(final Object containerName, final Object typeName, final Object componentName, final Object initThunk) throws Throwable {
        runtime.addToCurrentFormEnvironment((Symbol)componentName, Invoke.make.apply2(typeName, runtime.lookup(containerName)));
        return Scheme.applyToArgs.apply1(initThunk);
    }

    private static Object lookup(final Object name) throws Throwable {
        return runtime.call(runtime.$Stthis$Mnform$St, "lookupInFormEnvironment", name);
    }

    private static Object call(final Object object, final Object method, final Object... args) throws Throwable {
        return ((Procedure)GetNamedPart.getNamedPart.apply2(object, method)).applyN(args);
    }

    /**
     * text takes any value as its display; boolean a boolean; number a number, or text that reads
     * as one.
     */
    private static Object coerce(final Object value, final Object type, final Object property) {
        switch (type.toString()) {
            case "text":
                if (value != null) {
                    return value.toString();
                }
                break;
            case "boolean":
                if (value instanceof Boolean) {
                    return value;
                }
                break;
            case "number":
                if (value instanceof Number) {
                    return value;
                }
                try {
                    return Double.valueOf(String.valueOf(value));
                }
                catch (NumberFormatException notANumber) {
                    break;
                }
        }
        throw new YailRuntimeError("The value " + value + " is not a " + type + " for " + property, "Bad Value");
    }
}
