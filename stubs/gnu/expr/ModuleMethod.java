// Stand-in for Kawa 1.x's gnu.expr.ModuleMethod, written from this app's callers: a procedure that
// its module's frame serves under a selector.
package gnu.expr;

import gnu.mapping.Procedure;

import java.util.HashMap;
import java.util.Map;

/**
 * The arity packs the least number of arguments with the most shifted left by 12; a most of -1
 * takes any number.
 */
public class ModuleMethod extends Procedure {
    public int selector;
    private final ModuleBody module;
    private final Object name;
    private final int arity;
    private final Map<Object, Object> properties = new HashMap<>();

    public ModuleMethod(final ModuleBody module, final int selector, final Object name, final int arity) {
        this.module = module;
        this.selector = selector;
        this.name = name;
        this.arity = arity;
    }

    public void setProperty(final Object key, final Object value) {
        this.properties.put(key, value);
    }

    @Override
    public Object applyN(final Object[] args) throws Throwable {
        final int min = this.arity & 0xfff;
        final int max = this.arity >> 12;
        if (args.length < min || (max >= 0 && args.length > max)) {
            throw new IllegalArgumentException(this + " takes " + min + " to " + max + " arguments, not " + args.length);
        }
        return this.module.applyN(this, args);
    }

    @Override
    public String toString() {
        return "#<procedure " + ((this.name == null) ? this.selector : this.name) + ">";
    }
}
