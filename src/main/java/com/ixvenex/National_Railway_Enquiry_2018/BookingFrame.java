/*
 * Routes calls made through ModuleMethod objects to the Java methods of a booking screen, choosing
 * the target by each method's integer selector. The booking constructor creates one instance of
 * this class and sets its owner. It then gives every ModuleMethod this frame and a selector that
 * these switches handle. For each arity, matchN checks argument types, stores the arguments and
 * the procedure in the CallContext and returns 0, while applyN casts the arguments and calls the
 * owner. Selectors with no case fall through to ModuleBody's default handling.
 */
package com.ixvenex.National_Railway_Enquiry_2018;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * One frame serves all ModuleMethods of its owner; the same selector appears under two arities
 * when a procedure accepts two argument counts, as selector 3 does in apply1 and apply2.
 */
public class BookingFrame extends ModuleBody
{
    /**
     * Assigned by the booking constructor right after creating the frame and before building any
     * ModuleMethod on it, so every apply case can dereference it.
     */
    booking owner;
    
    @Override
    public Object apply1(final ModuleMethod moduleMethod, final Object arg1) throws Throwable {
        // One-argument selectors are 1, 3, 5, 10, 11 and 12; cases wrapping void owner methods
        // return Values.empty so the caller receives no value rather than null.
        switch (moduleMethod.selector) {
            case 1: {
                this.owner.androidLogForm(arg1);
                return Values.empty;
            }
            case 3: {
                Symbol symbol;
                try {
                    // A failed cast becomes a WrongType that names the Scheme procedure and the
                    // 1-based argument position, so the error reports the name callers used
                    // instead of a bare ClassCastException.
                    symbol = (Symbol)arg1;
                }
                catch (ClassCastException cause) {
                    throw new WrongType(cause, "lookup-in-form-environment", 1, arg1);
                }
                // With one argument this uses the owner's single-argument lookup, which falls back
                // to Boolean.FALSE for an unbound symbol.
                return this.owner.lookupInFormEnvironment(symbol);
            }
            case 5: {
                Symbol symbol;
                try {
                    symbol = (Symbol)arg1;
                }
                catch (ClassCastException cause) {
                    throw new WrongType(cause, "is-bound-in-form-environment", 1, arg1);
                }
                // The primitive result is boxed into the shared Boolean constants, matching how
                // the owner code tests values by identity against Boolean.FALSE.
                return this.owner.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 10: {
                this.owner.addToFormDoAfterCreation(arg1);
                return Values.empty;
            }
            case 11: {
                this.owner.sendError(arg1);
                return Values.empty;
            }
            case 12: {
                this.owner.processException(arg1);
                return Values.empty;
            }
            default: {
                // Selectors without a case here are passed to ModuleBody, so a selector added in
                // the booking constructor needs a matching case in this class to reach the owner.
                return super.apply1(moduleMethod, arg1);
            }
        }
    }
    
    @Override
    public int match1(final ModuleMethod moduleMethod, final Object value1, final CallContext callContext) {
        // A return of 0 means the arguments fit; each accepted case stores its values in the
        // context and sets pc to the number of stored arguments, here 1, before the later apply
        // reads them.
        switch (moduleMethod.selector) {
            case 1: {
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            case 3: {
                // Selectors 3 and 5 reject a non-Symbol here, before apply1 attempts its cast.
                if (!(value1 instanceof Symbol)) {
                    // This negative code reports a mismatch in the first argument; match4 returns
                    // the codes one, two and three higher for the second to fourth arguments.
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            case 5: {
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            case 10: {
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            case 11: {
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            case 12: {
                if (!(value1 instanceof booking)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            }
            default: {
                return super.match1(moduleMethod, value1, callContext);
            }
        }
    }
    
    @Override
    public Object apply2(final ModuleMethod moduleMethod, final Object arg1, final Object arg2) throws Throwable {
        // Two-argument selectors are 2, 3 (lookup with an explicit default), 6, 7, 9 and 14.
        switch (moduleMethod.selector) {
            case 2: {
                Symbol symbol;
                try {
                    symbol = (Symbol)arg1;
                }
                catch (ClassCastException cause) {
                    throw new WrongType(cause, "add-to-form-environment", 1, arg1);
                }
                this.owner.addToFormEnvironment(symbol, arg2);
                return Values.empty;
            }
            case 3: {
                Symbol symbol;
                try {
                    symbol = (Symbol)arg1;
                }
                catch (ClassCastException cause) {
                    throw new WrongType(cause, "lookup-in-form-environment", 1, arg1);
                }
                // Returns arg2 itself when the symbol is unbound or the form environment is still
                // null; for example, looking up an unknown symbol with default "x" yields "x".
                return this.owner.lookupInFormEnvironment(symbol, arg2);
            }
            case 6: {
                Symbol symbol;
                try {
                    symbol = (Symbol)arg1;
                }
                catch (ClassCastException cause) {
                    throw new WrongType(cause, "add-to-global-var-environment", 1, arg1);
                }
                this.owner.addToGlobalVarEnvironment(symbol, arg2);
                return Values.empty;
            }
            case 7: {
                // Events and global variables are only queued on the owner's lists here; nothing
                // is registered or evaluated until $define walks those lists.
                this.owner.addToEvents(arg1, arg2);
                return Values.empty;
            }
            case 9: {
                this.owner.addToGlobalVars(arg1, arg2);
                return Values.empty;
            }
            case 14: {
                // The result is whatever is bound under the full event name, or Boolean.FALSE when
                // nothing is bound.
                return this.owner.lookupHandler(arg1, arg2);
            }
            default: {
                return super.apply2(moduleMethod, arg1, arg2);
            }
        }
    }
    
    @Override
    public int match2(final ModuleMethod moduleMethod, final Object value1, final Object value2, final CallContext callContext) {
        // Only the first argument is type-checked, and only for selectors 2, 3 and 6; the second
        // is stored unchecked because the owner methods take it as Object.
        switch (moduleMethod.selector) {
            case 2: {
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            case 3: {
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            case 6: {
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            case 7: {
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            case 9: {
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            case 14: {
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            }
            default: {
                return super.match2(moduleMethod, value1, value2, callContext);
            }
        }
    }
    
    @Override
    public Object apply4(final ModuleMethod moduleMethod, final Object arg1, final Object arg2, final Object arg3, final Object arg4) throws Throwable {
        // Selector 8 queues a component descriptor and selector 13 dispatches a component event.
        switch (moduleMethod.selector) {
            case 8: {
                // The four values are kept as one list in this order (container, type, name, init
                // thunk), which $define reads back by position.
                this.owner.addToComponents(arg1, arg2, arg3, arg4);
                return Values.empty;
            }
            case 13: {
                Component component;
                try {
                    // Each of the four casts reports its own 1-based position in the WrongType,
                    // from 1 for the component to 4 for the argument array.
                    component = (Component)arg1;
                }
                catch (ClassCastException cause) {
                    throw new WrongType(cause, "dispatchEvent", 1, arg1);
                }
                String componentName;
                try {
                    componentName = (String)arg2;
                }
                catch (ClassCastException cause) {
                    throw new WrongType(cause, "dispatchEvent", 2, arg2);
                }
                String eventName;
                try {
                    eventName = (String)arg3;
                }
                catch (ClassCastException cause) {
                    throw new WrongType(cause, "dispatchEvent", 3, arg3);
                }
                Object[] args;
                try {
                    args = (Object[])arg4;
                }
                catch (ClassCastException cause) {
                    throw new WrongType(cause, "dispatchEvent", 4, arg4);
                }
                return this.owner.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
            }
            default: {
                return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
            }
        }
    }
    
    @Override
    public int match4(final ModuleMethod moduleMethod, final Object value1, final Object value2, final Object value3, final Object value4, final CallContext callContext) {
        switch (moduleMethod.selector) {
            // Any values are accepted for a component descriptor; types are checked only later,
            // when $define casts the container and the name to Symbol.
            case 8: {
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.value3 = value3;
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            }
            case 13: {
                if (!(value1 instanceof booking)) {
                    return -786431;
                }
                callContext.value1 = value1;
                if (!(value2 instanceof Component)) {
                    return -786430;
                }
                callContext.value2 = value2;
                if (!(value3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = value3;
                if (!(value4 instanceof String)) {
                    return -786428;
                }
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            }
            default: {
                return super.match4(moduleMethod, value1, value2, value3, value4, callContext);
            }
        }
    }
    
    @Override
    public Object apply0(final ModuleMethod moduleMethod) throws Throwable {
        // Zero-argument selectors 15 to 24 are the thunks built in the constructor: 15 yields
        // null, 16 runs the full screen definition, 17 sets screen properties, 18 is the
        // Initialize handler, and 19 to 24 each set up one component.
        switch (moduleMethod.selector) {
            case 15: {
                return booking.nullValue();
            }
            case 16: {
                // $define returns void, so Values.empty stands for no result.
                this.owner.$define();
                return Values.empty;
            }
            case 17: {
                return booking.setFormProperties();
            }
            case 18: {
                return this.owner.booking$Initialize();
            }
            case 19: {
                return booking.configureBannerInRepl();
            }
            case 20: {
                return booking.configureBanner();
            }
            case 21: {
                return booking.configureWebViewerInRepl();
            }
            case 22: {
                return booking.configureWebViewer();
            }
            case 23: {
                return booking.configureInterstitialInRepl();
            }
            case 24: {
                return booking.configureInterstitial();
            }
            default: {
                return super.apply0(moduleMethod);
            }
        }
    }
    
    @Override
    public int match0(final ModuleMethod moduleMethod, final CallContext callContext) {
        // With no arguments there is nothing to check; each known selector only records the
        // procedure and an argument count of 0.
        switch (moduleMethod.selector) {
            case 15: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 16: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 17: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 18: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 19: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 20: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 21: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 22: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 23: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            case 24: {
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            }
            default: {
                return super.match0(moduleMethod, callContext);
            }
        }
    }
}
