// Stand-in for Kawa 1.x's gnu.kawa.reflect.Invoke, written from this app's callers: make, which
// builds an object of a named class.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public class Invoke {
    /**
     * (make class-name arg ...): a new object of that class, from its public constructor that
     * takes as many arguments as follow the name.
     */
    public static final Procedure make = new Procedure() {
        @Override
        public Object applyN(final Object[] args) throws Throwable {
            final Object[] constructorArgs = Arrays.copyOfRange(args, 1, args.length);
            // The first constructor with a matching count is taken, unlike Kawa, which chooses by
            // argument types.
            for (final Constructor<?> constructor : Class.forName(args[0].toString()).getConstructors()) {
                if (constructor.getParameterCount() == constructorArgs.length) {
                    try {
                        return constructor.newInstance(constructorArgs);
                    }
                    catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            }
            throw new IllegalArgumentException(args[0] + " has no constructor of " + constructorArgs.length + " arguments");
        }
    };
}
