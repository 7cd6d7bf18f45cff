/*
 * Tests the form-environment procedures that the booking screen exposes as Kawa procedure fields,
 * the order in which registered globals are made, and symbolAppend. TwoGlobals hooks addToEvents
 * to register two globals whose thunks record when they run. The test then sees those globals made
 * in registration order and bound beside the-null-value in global$Mnvar$Mnenvironment.
 */
package com.ixvenex.National_Railway_Enquiry_2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;

import java.util.ArrayList;
import java.util.List;

import kawa.lib.misc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProceduresTest {
    /**
     * A screen whose body also registers two globals, whose thunks note the order they run in.
     */
    public static class TwoGlobals extends booking {
        /**
         * Filled by the global thunks as they run, and read only after setup returns.
         */
        final List<String> made = new ArrayList<>();

        @Override
        public void addToEvents(final Object componentName, final Object eventName) {
            // The screen's own event registration runs first; the two globals are added to it, not
            // in place of it.
            super.addToEvents(componentName, eventName);
            for (final String name : new String[] { "first", "second" }) {
                // Each loop pass has its own effectively final name, so each thunk records and
                // returns its own string.
                this.addToGlobalVars(misc.string$To$Symbol(name), new Procedure() {
                    @Override
                    public Object applyN(final Object[] args) {
                        TwoGlobals.this.made.add(name);
                        return name;
                    }
                });
            }
        }
    }

    @Test
    public void theFormEnvironmentProcedures() throws Throwable {
        final booking screen = (booking)Launcher.start();
        final SimpleSymbol train = misc.string$To$Symbol("train");
        final SimpleSymbol nothing = misc.string$To$Symbol("nothing");
        final SimpleSymbol unbound = misc.string$To$Symbol("unbound");
        // Any value can be bound under a symbol, null included.
        screen.add$Mnto$Mnform$Mnenvironment.apply2(train, "12951");
        screen.add$Mnto$Mnform$Mnenvironment.apply2(nothing, null);
        assertEquals("12951", screen.lookup$Mnin$Mnform$Mnenvironment.apply1(train));
        // With a second argument, an unbound name gives that argument instead of failing.
        assertEquals("default", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(unbound, "default"));
        // A name bound to null gives null, not the default: the default is used only when the name
        // is unbound, as the is-bound checks next confirm.
        assertNull(screen.lookup$Mnin$Mnform$Mnenvironment.apply2(nothing, "default"));
        assertEquals(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(nothing));
        assertEquals(Boolean.FALSE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(unbound));
        // lookup-handler finds the handler bound as booking$Initialize; where no handler is bound
        // it answers Boolean.FALSE, not null.
        assertSame(screen.booking$Initialize, screen.lookup$Mnhandler.apply2("booking", "Initialize"));
        assertEquals(Boolean.FALSE, screen.lookup$Mnhandler.apply2("booking", "Tick"));
        // Keys must be symbols: a String raises WrongType that names argument 1.
        final WrongType wrongKey = assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply1("train"));
        assertTrue(wrongKey.getMessage().startsWith("argument 1 of lookup-in-form-environment "));
    }

    @Test
    public void globalsAreMadeInRegistrationOrderBesideTheNullValue() {
        final TwoGlobals screen = Robolectric.buildActivity(TwoGlobals.class).setup().get();
        // Each thunk ran once, in the order it was registered.
        assertEquals(List.of("first", "second"), screen.made);
        // A global is bound to what its thunk returned.
        assertEquals("second", screen.global$Mnvar$Mnenvironment.get(misc.string$To$Symbol("second")));
        assertTrue(screen.global$Mnvar$Mnenvironment.isBound(booking.Symbol_the_null_value));
        // The-null-value is bound, and bound to null.
        assertNull(screen.global$Mnvar$Mnenvironment.get(booking.Symbol_the_null_value));
    }

    @Test
    public void symbolAppendJoinsSymbolNames() throws Throwable {
        final SimpleSymbol a = misc.string$To$Symbol("a");
        // "a", "b" and "c" join into "abc", and string->symbol interns symbols, so the result is
        // the same object.
        assertSame(misc.string$To$Symbol("abc"), booking.symbolAppend(new Object[] { a, misc.string$To$Symbol("b"), misc.string$To$Symbol("c") }));
        final WrongType notASymbol = assertThrows(WrongType.class, () -> booking.symbolAppend(new Object[] { a, "b" }));
        // The message names symbol->string's own single argument, not the position of "b" in the
        // array.
        assertTrue(notASymbol.getMessage().startsWith("argument 1 of symbol->string "));
    }
}
