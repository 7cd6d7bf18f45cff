// Stand-in for Kawa 1.x's gnu.kawa.functions.GetNamedPart, written from this app's callers:
// object:name, the named method of an object as a procedure.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import gnu.mapping.Values;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetNamedPart {
    /**
     * (object name) gives a procedure that calls the object's public method of that name which
     * takes as many arguments as it is given; a method with no result gives Values.empty.
     */
    public static final Procedure getNamedPart = new Procedure() {
        @Override
        public Object applyN(final Object[] args) {
            final Object object = args[0];
            final String name = args[1].toString();
            return new Procedure() {
                @Override
                public Object applyN(final Object[] methodArgs) throws Throwable {
                    // The first method with a matching count is taken, in getMethods order,
                    // whereas Kawa chooses among overloads by argument types.
                    for (final Method method : object.getClass().getMethods()) {
                        if (method.getName().equals(name) && method.getParameterCount() == methodArgs.length) {
                            return GetNamedPart.invoke(object, method, methodArgs);
                        }
                    }
                    throw new IllegalArgumentException(object.getClass().getName() + " has no method " + name + " of " + methodArgs.length + " arguments");
                }
            };
        }
    };

    /**
     * A number given for an int parameter is passed as its int value.
     */
    private static Object invoke(final Object object, final Method method, final Object[] args) throws Throwable {
        final Class<?>[] types = method.getParameterTypes();
        for (int i = 0; i < args.length; i++) {
            if (types[i] == int.class && args[i] instanceof Number) {
                args[i] = ((Number)args[i]).intValue();
            }
        }
        try {
            final Object result = method.invoke(object, args);
            return (method.getReturnType() == void.class) ? Values.empty : result;
        }
        catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
