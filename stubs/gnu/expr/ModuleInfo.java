// Stand-in for Kawa 1.x's gnu.expr.ModuleInfo, written from this app's callers: the register of
// module instances by class.
package gnu.expr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleInfo {
    private static final Map<String, Object> instances = new ConcurrentHashMap<>();

    public static void register(final Object instance) {
        ModuleInfo.instances.put(instance.getClass().getName(), instance);
    }

    /**
     * The registered instance of the module class, else a new one, registered.
     */
    public static Object find(final String className) throws ReflectiveOperationException {
        Object instance = ModuleInfo.instances.get(className);
        if (instance == null) {
            instance = Class.forName(className).getDeclaredConstructor().newInstance();
            ModuleInfo.register(instance);
        }
        return instance;
    }
}
