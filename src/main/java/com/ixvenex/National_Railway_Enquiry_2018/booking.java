/*
 * Builds a screen named booking that holds a banner ad, a web viewer and an interstitial ad, and
 * routes component events to their handlers. The constructor creates ModuleMethods backed by one
 * BookingFrame. $define then calls run(), which loads the runtime module, creates the form and
 * global-variable environments, and either applies setup at once or queues it, depending on the
 * runtime's this-is-the-repl flag. After run returns, $define registers the queued events,
 * evaluates global variables and deferred setup, then creates each queued component, runs its
 * property thunk and calls callInitialize on it. dispatchEvent later finds handlers by name in the
 * form environment.
 */
package com.ixvenex.National_Railway_Enquiry_2018;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.ThunkableAdMobBanner;
import com.google.appinventor.components.runtime.ThunkableAdMobInterstitial;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

public class booking extends Form implements Runnable {
    /**
     * Stays null from the start of run until $define has finished calling run, then refers to that
     * instance.
     */
    public static booking booking;
    /**
     * These static thunks are reassigned by every constructor call, so they hold the ModuleMethods
     * of the most recently constructed instance.
     */
    static ModuleMethod nullThunk = null;
    static ModuleMethod formSetupThunk = null;
    static ModuleMethod bannerInReplThunk = null;
    static ModuleMethod bannerThunk = null;
    static ModuleMethod webViewerInReplThunk = null;
    static ModuleMethod webViewerThunk = null;
    static ModuleMethod interstitialInReplThunk = null;
    static ModuleMethod interstitialThunk = null;
    static final SimpleSymbol Symbol_lookupHandler;
    static final SimpleSymbol Symbol_dispatchEvent;
    static final SimpleSymbol Symbol_sendError;
    static final SimpleSymbol Symbol_addToFormDoAfterCreation;
    static final SimpleSymbol Symbol_addToGlobalVars;
    static final SimpleSymbol Symbol_addToComponents;
    static final SimpleSymbol Symbol_addToEvents;
    static final SimpleSymbol Symbol_addToGlobalVarEnvironment;
    static final SimpleSymbol Symbol_isBoundInFormEnvironment;
    static final SimpleSymbol Symbol_lookupInFormEnvironment;
    static final SimpleSymbol Symbol_addToFormEnvironment;
    static final SimpleSymbol Symbol_androidLogForm;
    static final FString Str_interstitialTypeName;
    static final FString Str_interstitialTypeNameRepl;
    static final FString Str_webViewerTypeName;
    static final SimpleSymbol Symbol_Width;
    static final SimpleSymbol Symbol_number;
    /**
     * Used as the number value for both Height and Width of the web viewer.
     */
    static final IntNum Num_fillParent;
    static final SimpleSymbol Symbol_Height;
    static final FString Str_webViewerTypeNameRepl;
    static final FString Str_bannerTypeName;
    static final SimpleSymbol Symbol_TestMode;
    static final SimpleSymbol Symbol_AdUnitId;
    static final FString Str_bannerTypeNameRepl;
    static final SimpleSymbol Symbol_Initialize;
    static final SimpleSymbol Symbol_BookingInitialize;
    static final SimpleSymbol Symbol_text;
    /**
     * A one-element type list (text) that tells callComponentMethod how to coerce the single
     * argument passed to GoToUrl.
     */
    static final PairWithPosition TypeList_text;
    static final SimpleSymbol Symbol_HomeUrl;
    static final SimpleSymbol Symbol_GoToUrl;
    static final SimpleSymbol Symbol_Web_Viewer1;
    static final SimpleSymbol Symbol_AdMob_Interstitial1;
    static final SimpleSymbol Symbol_Visible;
    static final SimpleSymbol Symbol_LoadAd;
    static final SimpleSymbol Symbol_AdMob_Banner1;
    static final SimpleSymbol Symbol_boolean;
    static final SimpleSymbol Symbol_TitleVisible;
    static final SimpleSymbol Symbol_Title;
    static final SimpleSymbol Symbol_AppName;
    static final SimpleSymbol Symbol_the_null_value;
    static final SimpleSymbol Symbol_getMessage;
    static final SimpleSymbol Symbol_booking;
    /**
     * Set to Boolean.FALSE at the start of run.
     */
    public Boolean $Stdebug$Mnform$St;
    public ThunkableAdMobBanner AdMob_Banner1;
    public ThunkableAdMobInterstitial AdMob_Interstitial1;
    public WebViewer Web_Viewer1;
    /**
     * The pending lists grow by consing onto the front, so they hold entries newest first; $define
     * reverses them where it needs insertion order.
     */
    public LList components$Mnto$Mncreate;
    public LList events$Mnto$Mnregister;
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * Maps symbols to objects: the form itself, each created component, and the Initialize handler
     * outside the repl.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    /**
     * Holds global variable values, including *the-null-value*, which $define binds to null.
     */
    public Environment global$Mnvar$Mnenvironment;
    public LList global$Mnvars$Mnto$Mncreate;
    /**
     * These fields expose the Java methods to Scheme code; the selector each one carries must
     * match a case in BookingFrame.
     */
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod $define;
    public final ModuleMethod booking$Initialize;

    static {
        // Any Throwable raised while building the constants is thrown on unchanged through
        // rethrow, so class initialization fails.
        try {
            Symbol_lookupHandler = (SimpleSymbol)new SimpleSymbol("lookup-handler").readResolve();
            Symbol_dispatchEvent = (SimpleSymbol)new SimpleSymbol("dispatchEvent").readResolve();
            Symbol_sendError = (SimpleSymbol)new SimpleSymbol("send-error").readResolve();
            Symbol_addToFormDoAfterCreation = (SimpleSymbol)new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            Symbol_addToGlobalVars = (SimpleSymbol)new SimpleSymbol("add-to-global-vars").readResolve();
            Symbol_addToComponents = (SimpleSymbol)new SimpleSymbol("add-to-components").readResolve();
            Symbol_addToEvents = (SimpleSymbol)new SimpleSymbol("add-to-events").readResolve();
            Symbol_addToGlobalVarEnvironment = (SimpleSymbol)new SimpleSymbol("add-to-global-var-environment").readResolve();
            Symbol_isBoundInFormEnvironment = (SimpleSymbol)new SimpleSymbol("is-bound-in-form-environment").readResolve();
            Symbol_lookupInFormEnvironment = (SimpleSymbol)new SimpleSymbol("lookup-in-form-environment").readResolve();
            Symbol_addToFormEnvironment = (SimpleSymbol)new SimpleSymbol("add-to-form-environment").readResolve();
            Symbol_androidLogForm = (SimpleSymbol)new SimpleSymbol("android-log-form").readResolve();
            Str_interstitialTypeName = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
            Str_interstitialTypeNameRepl = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
            Str_webViewerTypeName = new FString("com.google.appinventor.components.runtime.WebViewer");
            Symbol_Width = (SimpleSymbol)new SimpleSymbol("Width").readResolve();
            Symbol_number = (SimpleSymbol)new SimpleSymbol("number").readResolve();
            Num_fillParent = IntNum.make(-2);
            Symbol_Height = (SimpleSymbol)new SimpleSymbol("Height").readResolve();
            Str_webViewerTypeNameRepl = new FString("com.google.appinventor.components.runtime.WebViewer");
            Str_bannerTypeName = new FString("com.google.appinventor.components.runtime.ThunkableAdMobBanner");
            Symbol_TestMode = (SimpleSymbol)new SimpleSymbol("TestMode").readResolve();
            Symbol_AdUnitId = (SimpleSymbol)new SimpleSymbol("AdUnitID").readResolve();
            Str_bannerTypeNameRepl = new FString("com.google.appinventor.components.runtime.ThunkableAdMobBanner");
            Symbol_Initialize = (SimpleSymbol)new SimpleSymbol("Initialize").readResolve();
            Symbol_BookingInitialize = (SimpleSymbol)new SimpleSymbol("booking$Initialize").readResolve();
            Symbol_text = (SimpleSymbol)new SimpleSymbol("text").readResolve();
            TypeList_text = PairWithPosition.make(Symbol_text, LList.Empty, "/tmp/1522162583942_0.16517709168708594-0/youngandroidproject/../src/com/sampledev/National_Railway_Enquiry_2018/booking.yail", 65855);
            Symbol_HomeUrl = (SimpleSymbol)new SimpleSymbol("HomeUrl").readResolve();
            Symbol_GoToUrl = (SimpleSymbol)new SimpleSymbol("GoToUrl").readResolve();
            Symbol_Web_Viewer1 = (SimpleSymbol)new SimpleSymbol("Web_Viewer1").readResolve();
            Symbol_AdMob_Interstitial1 = (SimpleSymbol)new SimpleSymbol("AdMob_Interstitial1").readResolve();
            Symbol_Visible = (SimpleSymbol)new SimpleSymbol("Visible").readResolve();
            Symbol_LoadAd = (SimpleSymbol)new SimpleSymbol("LoadAd").readResolve();
            Symbol_AdMob_Banner1 = (SimpleSymbol)new SimpleSymbol("AdMob_Banner1").readResolve();
            Symbol_boolean = (SimpleSymbol)new SimpleSymbol("boolean").readResolve();
            Symbol_TitleVisible = (SimpleSymbol)new SimpleSymbol("TitleVisible").readResolve();
            Symbol_Title = (SimpleSymbol)new SimpleSymbol("Title").readResolve();
            Symbol_AppName = (SimpleSymbol)new SimpleSymbol("AppName").readResolve();
            Symbol_the_null_value = (SimpleSymbol)new SimpleSymbol("*the-null-value*").readResolve();
            Symbol_getMessage = (SimpleSymbol)new SimpleSymbol("getMessage").readResolve();
            Symbol_booking = (SimpleSymbol)new SimpleSymbol("booking").readResolve();
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Casting to the type parameter lets a checked Throwable escape without a throws clause. The
     * method never returns normally; the RuntimeException return type only lets callers write
     * throw rethrow(t), so the compiler sees that branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }
    
    public final void run(final CallContext callContext) throws Throwable {
        // Values written to this consumer are the repl results of property and component setup;
        // run() has swapped in a VoidConsumer before calling here.
        final Consumer $result = callContext.consumer;
        final Object runtimeModule = require.find("com.google.youngandroid.runtime");
        final Runnable runtimeBody;
        try {
            runtimeBody = (Runnable)runtimeModule;
        }
        catch (ClassCastException cause) {
            throw new WrongType(cause, "java.lang.Runnable.run()", 1, runtimeModule);
        }
        // The runtime module body runs before its flags and helpers below are read.
        runtimeBody.run();
        this.$Stdebug$Mnform$St = Boolean.FALSE;
        // Both environments are named after the form symbol: "booking" for components and
        // handlers, and "booking-global-vars" for global variables.
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(booking.Symbol_booking));
        final FString globalVarsName = strings.stringAppend(misc.symbol$To$String(booking.Symbol_booking), "-global-vars");
        this.global$Mnvar$Mnenvironment = Environment.make((globalVarsName == null) ? null : globalVarsName.toString());
        // Cleared so the static reference stays unset while the screen is being built; $define
        // assigns it again once run returns.
        booking.booking = null;
        this.form$Mnname$Mnsymbol = booking.Symbol_booking;
        // All four pending lists are reset, so a repeated run starts from empty lists instead of
        // adding to old entries.
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.global$Mnvars$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        final Object runtimeModuleAgain = require.find("com.google.youngandroid.runtime");
        final Runnable runtimeBodyAgain;
        try {
            runtimeBodyAgain = (Runnable)runtimeModuleAgain;
        }
        catch (ClassCastException cause) {
            throw new WrongType(cause, "java.lang.Runnable.run()", 1, runtimeModuleAgain);
        }
        runtimeBodyAgain.run();
        // With the repl flag set, the three screen properties are applied immediately. Otherwise
        // setFormProperties (selector 17) is wrapped in a Promise, and $define forces it after
        // global variables exist.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(booking.Symbol_booking, booking.Symbol_AppName, "National_Railway_Enquiry_2018", booking.Symbol_text);
            runtime.setAndCoerceProperty$Ex(booking.Symbol_booking, booking.Symbol_Title, "booking", booking.Symbol_text);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(booking.Symbol_booking, booking.Symbol_TitleVisible, Boolean.FALSE, booking.Symbol_boolean), $result);
        }
        else {
            this.addToFormDoAfterCreation(new Promise(booking.formSetupThunk));
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The handler is bound under booking$Initialize, the name that lookupHandler must
            // produce for component booking and event Initialize so that dispatchEvent can find
            // it.
            runtime.addToCurrentFormEnvironment(booking.Symbol_BookingInitialize, this.booking$Initialize);
        }
        else {
            this.addToFormEnvironment(booking.Symbol_BookingInitialize, this.booking$Initialize);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "booking", "Initialize");
        }
        else {
            // Outside the repl, the (booking . Initialize) pair is only queued; $define registers
            // it with EventDispatcher after run has returned.
            this.addToEvents(booking.Symbol_booking, booking.Symbol_Initialize);
        }
        // Each component field is nulled before being queued; outside the repl, $define fills it
        // through SlotSet using the component symbol as the field name, so the symbol must spell
        // the field name exactly.
        this.AdMob_Banner1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(booking.Symbol_booking, booking.Str_bannerTypeNameRepl, booking.Symbol_AdMob_Banner1, booking.bannerInReplThunk), $result);
        }
        else {
            // Descriptor order is container symbol, type name, component symbol, init thunk; the
            // container is the form itself, which $define binds in the form environment before
            // creating any component.
            this.addToComponents(booking.Symbol_booking, booking.Str_bannerTypeName, booking.Symbol_AdMob_Banner1, booking.bannerThunk);
        }
        this.Web_Viewer1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(booking.Symbol_booking, booking.Str_webViewerTypeNameRepl, booking.Symbol_Web_Viewer1, booking.webViewerInReplThunk), $result);
        }
        else {
            this.addToComponents(booking.Symbol_booking, booking.Str_webViewerTypeName, booking.Symbol_Web_Viewer1, booking.webViewerThunk);
        }
        this.AdMob_Interstitial1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(booking.Symbol_booking, booking.Str_interstitialTypeNameRepl, booking.Symbol_AdMob_Interstitial1, booking.interstitialInReplThunk), $result);
        }
        else {
            this.addToComponents(booking.Symbol_booking, booking.Str_interstitialTypeName, booking.Symbol_AdMob_Interstitial1, booking.interstitialThunk);
        }
        // initRuntime is called only after all three components have been queued or added.
        runtime.initRuntime();
    }
    
    /**
     * Body of selector 17; it returns the result of the last property set, so the thunk has a
     * value.
     */
    static Object setFormProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(booking.Symbol_booking, booking.Symbol_AppName, "National_Railway_Enquiry_2018", booking.Symbol_text);
        runtime.setAndCoerceProperty$Ex(booking.Symbol_booking, booking.Symbol_Title, "booking", booking.Symbol_text);
        return runtime.setAndCoerceProperty$Ex(booking.Symbol_booking, booking.Symbol_TitleVisible, Boolean.FALSE, booking.Symbol_boolean);
    }

    /**
     * Handler for the screen's Initialize event (selector 18). It loads the banner ad and makes it
     * visible, loads the interstitial, then sends the web viewer to whatever its HomeUrl property
     * holds at that moment.
     */
    public Object booking$Initialize() throws Throwable {
        runtime.setThisForm();
        runtime.callComponentMethod(booking.Symbol_AdMob_Banner1, booking.Symbol_LoadAd, LList.Empty, LList.Empty);
        runtime.setAndCoerceProperty$Ex(booking.Symbol_AdMob_Banner1, booking.Symbol_Visible, Boolean.TRUE, booking.Symbol_boolean);
        runtime.callComponentMethod(booking.Symbol_AdMob_Interstitial1, booking.Symbol_LoadAd, LList.Empty, LList.Empty);
        return runtime.callComponentMethod(booking.Symbol_Web_Viewer1, booking.Symbol_GoToUrl, LList.list1(runtime.getProperty$1(booking.Symbol_Web_Viewer1, booking.Symbol_HomeUrl)), booking.TypeList_text);
    }

    /**
     * Selectors 19 and 20 run identical banner setup: the first is handed to
     * addComponentWithinRepl, and the second is queued as the init thunk that $define runs after
     * all components exist.
     */
    static Object configureBannerInRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(booking.Symbol_AdMob_Banner1, booking.Symbol_AdUnitId, "YOUR_BANNER_AD_UNIT_ID", booking.Symbol_text);
        return runtime.setAndCoerceProperty$Ex(booking.Symbol_AdMob_Banner1, booking.Symbol_TestMode, Boolean.FALSE, booking.Symbol_boolean);
    }
    
    static Object configureBanner() throws Throwable {
        runtime.setAndCoerceProperty$Ex(booking.Symbol_AdMob_Banner1, booking.Symbol_AdUnitId, "YOUR_BANNER_AD_UNIT_ID", booking.Symbol_text);
        return runtime.setAndCoerceProperty$Ex(booking.Symbol_AdMob_Banner1, booking.Symbol_TestMode, Boolean.FALSE, booking.Symbol_boolean);
    }
    
    /**
     * Makes the web viewer fill its container in both dimensions with Num_fillParent and sets its
     * home address; selectors 21 and 22 share this body.
     */
    static Object configureWebViewerInRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(booking.Symbol_Web_Viewer1, booking.Symbol_Height, booking.Num_fillParent, booking.Symbol_number);
        runtime.setAndCoerceProperty$Ex(booking.Symbol_Web_Viewer1, booking.Symbol_Width, booking.Num_fillParent, booking.Symbol_number);
        return runtime.setAndCoerceProperty$Ex(booking.Symbol_Web_Viewer1, booking.Symbol_HomeUrl, "https://enquiry.indianrail.gov.in/ntes/specialTrains.jsp", booking.Symbol_text);
    }
    
    static Object configureWebViewer() throws Throwable {
        runtime.setAndCoerceProperty$Ex(booking.Symbol_Web_Viewer1, booking.Symbol_Height, booking.Num_fillParent, booking.Symbol_number);
        runtime.setAndCoerceProperty$Ex(booking.Symbol_Web_Viewer1, booking.Symbol_Width, booking.Num_fillParent, booking.Symbol_number);
        return runtime.setAndCoerceProperty$Ex(booking.Symbol_Web_Viewer1, booking.Symbol_HomeUrl, "https://enquiry.indianrail.gov.in/ntes/specialTrains.jsp", booking.Symbol_text);
    }
    
    /**
     * Interstitial setup shared by selectors 23 and 24, following the same split as the banner
     * thunks.
     */
    static Object configureInterstitialInRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(booking.Symbol_AdMob_Interstitial1, booking.Symbol_AdUnitId, "YOUR_INTERSTITIAL_AD_UNIT_ID", booking.Symbol_text);
        return runtime.setAndCoerceProperty$Ex(booking.Symbol_AdMob_Interstitial1, booking.Symbol_TestMode, Boolean.FALSE, booking.Symbol_boolean);
    }
    
    static Object configureInterstitial() throws Throwable {
        runtime.setAndCoerceProperty$Ex(booking.Symbol_AdMob_Interstitial1, booking.Symbol_AdUnitId, "YOUR_INTERSTITIAL_AD_UNIT_ID", booking.Symbol_text);
        return runtime.setAndCoerceProperty$Ex(booking.Symbol_AdMob_Interstitial1, booking.Symbol_TestMode, Boolean.FALSE, booking.Symbol_boolean);
    }
    
    /**
     * The body is empty, so every log call in this class only evaluates its argument, including
     * the formatted strings built by the add-to-environment methods.
     */
    public void androidLogForm(final Object message) {
    }
    
    /**
     * put replaces any existing binding, so adding a symbol a second time overwrites its value.
     */
    public void addToFormEnvironment(final Symbol symbol, final Object value) {
        this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, value));
        this.form$Mnenvironment.put(symbol, value);
    }
    
    /**
     * Returns defaultValue both when the environment is still null, before run creates it, and
     * when the symbol is unbound; for example, an unknown name with default FALSE yields FALSE.
     */
    public Object lookupInFormEnvironment(final Symbol symbol, final Object defaultValue) {
        return (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol)) ? this.form$Mnenvironment.get(symbol) : defaultValue;
    }
    
    public boolean isBoundInFormEnvironment(final Symbol symbol) {
        // Unlike the lookup, this reads form$Mnenvironment without a null test, so it relies on
        // run having created the environment.
        return this.form$Mnenvironment.isBound(symbol);
    }
    
    public void addToGlobalVarEnvironment(final Symbol symbol, final Object value) {
        this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, value));
        this.global$Mnvar$Mnenvironment.put(symbol, value);
    }
    
    public void addToEvents(final Object componentName, final Object eventName) {
        // Each event is stored as a pair (component . event), which $define splits with car and
        // cdr.
        this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
    }
    
    public void addToComponents(final Object containerName, final Object componentType, final Object componentName, final Object initThunk) {
        // Stores a four-element descriptor that $define reads with car, cadr, caddr and cadddr.
        this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
    }
    
    public void addToGlobalVars(final Object var, final Object valThunk) {
        // Stores (var thunk); $define reads the thunk with cadr and calls it once to get the
        // initial value.
        this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
    }
    
    public void addToFormDoAfterCreation(final Object thunk) {
        // Entries are Promises; $define forces them in the order they were added.
        this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
    }
    
    public void sendError(final Object error) {
        // Passes the error's string form, or null for a null error.
        RetValManager.sendError((error == null) ? null : error.toString());
    }
    
    public void processException(final Object ex) {
        try {
            // The message is obtained by calling the argument's getMessage member through Scheme's
            // named-part lookup, so any object with such a method works here.
            final Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, booking.Symbol_getMessage));
            // A YailRuntimeError supplies its own error type as the alert title, while any other
            // exception is titled "Runtime Error".
            RuntimeErrorAlert.alert(this, (message == null) ? null : message.toString(), (ex instanceof YailRuntimeError) ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns true only when a handler ran without throwing. The component name is turned into a
     * symbol, and its binding must be the very object that fired the event (an identity test), so
     * a different object registered under the same name is ignored. A name with no binding at all
     * is unregistered from EventDispatcher so that further events for it are not delivered here.
     * Handler exceptions are logged, printed and shown through processException instead of
     * propagating.
     */
    @Override
    public boolean dispatchEvent(final Component componentObject, final String registeredComponentName, final String eventName, final Object[] args) {
        boolean handled = false;
        final SimpleSymbol registeredSymbol = misc.string$To$Symbol(registeredComponentName);
        if (this.isBoundInFormEnvironment(registeredSymbol)) {
            if (this.lookupInFormEnvironment(registeredSymbol) == componentObject) {
                final Object handler = this.lookupHandler(registeredComponentName, eventName);
                try {
                    // The args array becomes a Scheme list starting at index 0, whose elements are
                    // passed as the handler's arguments.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    handled = true;
                }
                catch (Throwable t) {
                    this.androidLogForm(t.getMessage());
                    t.printStackTrace();
                    this.processException(t);
                }
            }
        }
        else {
            EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
        }
        return handled;
    }
    
    public Object lookupHandler(final Object componentName, final Object eventName) {
        // Null names are passed on as null; the result is Boolean.FALSE when no handler is bound
        // under the full event name.
        return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName((componentName == null) ? null : componentName.toString(), (eventName != null) ? eventName.toString() : null)));
    }
    
    @Override
    public void $define() {
        try {
            // Makes Scheme the default Kawa language before run executes.
            Language.setDefaults(Scheme.getInstance());
            try {
                // Exceptions from run are shown but not rethrown, so the rest of $define still
                // processes whatever run had queued.
                this.run();
            }
            catch (Exception ex) {
                this.androidLogForm(ex.getMessage());
                this.processException(ex);
            }
            booking.booking = this;
            // The form is bound under its own symbol before any component is created, because each
            // component's container is looked up in the form environment.
            this.addToFormEnvironment(booking.Symbol_booking, this);
            Object events = this.events$Mnto$Mnregister;
            // The events list is walked as stored, newest first, registering each (component .
            // event) pair with EventDispatcher.
            while (events != LList.Empty) {
                final Pair pair;
                try {
                    pair = (Pair)events;
                }
                catch (ClassCastException cause) {
                    // A list whose tail is not a Pair raises WrongType instead of ending the loop.
                    throw new WrongType(cause, "arg0", -2, events);
                }
                final Object eventInfo = pair.getCar();
                final Object componentName = lists.car.apply1(eventInfo);
                final String componentNameText = (componentName == null) ? null : componentName.toString();
                final Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, componentNameText, (eventName == null) ? null : eventName.toString());
                events = pair.getCdr();
            }
            try {
                // *the-null-value* is queued last, so after the reversal its thunk (selector 15,
                // returning null) is evaluated after every earlier global variable.
                this.addToGlobalVars(booking.Symbol_the_null_value, booking.nullThunk);
                Object globalVars = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
                while (globalVars != LList.Empty) {
                    final Pair pair;
                    try {
                        pair = (Pair)globalVars;
                    }
                    catch (ClassCastException cause) {
                        throw new WrongType(cause, "arg0", -2, globalVars);
                    }
                    final Object varVal = pair.getCar();
                    final Object var = lists.car.apply1(varVal);
                    final Object valThunk = lists.cadr.apply1(varVal);
                    final Symbol symbol;
                    try {
                        symbol = (Symbol)var;
                    }
                    catch (ClassCastException cause) {
                        throw new WrongType(cause, "add-to-global-var-environment", 0, var);
                    }
                    // Each thunk is called once and its result stored before the next one runs, so
                    // a later thunk can read earlier values from the environment.
                    this.addToGlobalVarEnvironment(symbol, Scheme.applyToArgs.apply1(valThunk));
                    globalVars = pair.getCdr();
                }
                // Deferred promises run after global variables exist and before any component is
                // created; outside the repl, this is where setFormProperties runs.
                Object deferredSetup = lists.reverse(this.form$Mndo$Mnafter$Mncreation);
                while (deferredSetup != LList.Empty) {
                    final Pair pair;
                    try {
                        pair = (Pair)deferredSetup;
                    }
                    catch (ClassCastException cause) {
                        throw new WrongType(cause, "arg0", -2, deferredSetup);
                    }
                    misc.force(pair.getCar());
                    deferredSetup = pair.getCdr();
                }
                // Reversed once and reused by three passes, so components are handled in queue
                // order: banner, web viewer, interstitial.
                final LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
                Object descriptors = componentDescriptors;
                while (descriptors != LList.Empty) {
                    final Pair pair;
                    try {
                        pair = (Pair)descriptors;
                    }
                    catch (ClassCastException cause) {
                        throw new WrongType(cause, "arg0", -2, descriptors);
                    }
                    final Object componentInfo = pair.getCar();
                    final Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    final Object componentType = lists.cadr.apply1(componentInfo);
                    final Object containerName = lists.car.apply1(componentInfo);
                    final Symbol containerSymbol;
                    try {
                        containerSymbol = (Symbol)containerName;
                    }
                    catch (ClassCastException cause) {
                        throw new WrongType(cause, "lookup-in-form-environment", 0, containerName);
                    }
                    // If the container is not bound, the lookup yields Boolean.FALSE, and that
                    // value is what gets passed to the constructor.
                    final Object componentContainer = this.lookupInFormEnvironment(containerSymbol);
                    // Creates an instance of the named class with the container as the constructor
                    // argument, for example a WebViewer inside the booking form.
                    final Object componentObject = Invoke.make.apply2(componentType, componentContainer);
                    // Sets the Java field named by the component symbol, such as Web_Viewer1, and
                    // the next lines bind the same object in the form environment for
                    // dispatchEvent's identity check.
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    final Symbol componentSymbol;
                    try {
                        componentSymbol = (Symbol)componentName;
                    }
                    catch (ClassCastException cause) {
                        throw new WrongType(cause, "add-to-form-environment", 0, componentName);
                    }
                    this.addToFormEnvironment(componentSymbol, componentObject);
                    descriptors = pair.getCdr();
                }
                // Second pass: property thunks run only after every component exists, and a thunk
                // slot holding Boolean.FALSE is skipped.
                descriptors = componentDescriptors;
                while (descriptors != LList.Empty) {
                    final Pair pair;
                    try {
                        pair = (Pair)descriptors;
                    }
                    catch (ClassCastException cause) {
                        throw new WrongType(cause, "arg0", -2, descriptors);
                    }
                    final Object componentInfo = pair.getCar();
                    lists.caddr.apply1(componentInfo);
                    final Object initThunk = lists.cadddr.apply1(componentInfo);
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                    descriptors = pair.getCdr();
                }
                // Third pass: callInitialize receives each component, read back from its field,
                // only after all properties have been set.
                descriptors = componentDescriptors;
                while (descriptors != LList.Empty) {
                    final Pair pair;
                    try {
                        pair = (Pair)descriptors;
                    }
                    catch (ClassCastException cause) {
                        throw new WrongType(cause, "arg0", -2, descriptors);
                    }
                    final Object componentInfo = pair.getCar();
                    final Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    this.callInitialize(SlotGet.field.apply2(this, componentName));
                    descriptors = pair.getCdr();
                }
            }
            catch (YailRuntimeError ex) {
                this.processException(ex);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Joins symbol names into one symbol; for example, symbols Web_ and Viewer1 give Web_Viewer1.
     * Names are pushed onto a list in reverse and restored with reverseInPlace before
     * string-append, which keeps argument order. A non-symbol argument raises WrongType naming
     * symbol->string.
     */
    public static SimpleSymbol symbolAppend(final Object[] argsArray) throws Throwable {
        Object symbols = LList.makeList(argsArray, 0);
        LList names = LList.Empty;
        while (symbols != LList.Empty) {
            final Pair pair;
            try {
                pair = (Pair)symbols;
            }
            catch (ClassCastException cause) {
                throw new WrongType(cause, "arg0", -2, symbols);
            }
            symbols = pair.getCdr();
            final Object car = pair.getCar();
            final Symbol symbol;
            try {
                symbol = (Symbol)car;
            }
            catch (ClassCastException cause) {
                throw new WrongType(cause, "symbol->string", 1, car);
            }
            names = Pair.make(misc.symbol$To$String(symbol), names);
        }
        final Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
        final CharSequence sequence;
        try {
            sequence = (CharSequence)appended;
        }
        catch (ClassCastException cause) {
            throw new WrongType(cause, "string->symbol", 1, appended);
        }
        return misc.string$To$Symbol(sequence);
    }
    
    /**
     * Body of selector 15, the thunk whose result $define stores as *the-null-value*.
     */
    static Object nullValue() {
        return null;
    }
    
    /**
     * Registers this module, then creates one BookingFrame owned by this instance and builds every
     * ModuleMethod on it. The selector numbers here must agree with the switch cases in
     * BookingFrame, where selector 3 is handled with one or two arguments.
     */
    public booking() {
        ModuleInfo.register(this);
        final BookingFrame frameEnv = new BookingFrame();
        frameEnv.owner = this;
        this.android$Mnlog$Mnform = new ModuleMethod(frameEnv, 1, booking.Symbol_androidLogForm, 4097);
        this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frameEnv, 2, booking.Symbol_addToFormEnvironment, 8194);
        this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frameEnv, 3, booking.Symbol_lookupInFormEnvironment, 8193);
        this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frameEnv, 5, booking.Symbol_isBoundInFormEnvironment, 4097);
        this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frameEnv, 6, booking.Symbol_addToGlobalVarEnvironment, 8194);
        this.add$Mnto$Mnevents = new ModuleMethod(frameEnv, 7, booking.Symbol_addToEvents, 8194);
        this.add$Mnto$Mncomponents = new ModuleMethod(frameEnv, 8, booking.Symbol_addToComponents, 16388);
        this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frameEnv, 9, booking.Symbol_addToGlobalVars, 8194);
        this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frameEnv, 10, booking.Symbol_addToFormDoAfterCreation, 4097);
        this.send$Mnerror = new ModuleMethod(frameEnv, 11, booking.Symbol_sendError, 4097);
        this.process$Mnexception = new ModuleMethod(frameEnv, 12, "process-exception", 4097);
        this.dispatchEvent = new ModuleMethod(frameEnv, 13, booking.Symbol_dispatchEvent, 16388);
        this.lookup$Mnhandler = new ModuleMethod(frameEnv, 14, booking.Symbol_lookupHandler, 8194);
        final ModuleMethod nullThunk = new ModuleMethod(frameEnv, 15, null, 0);
        nullThunk.setProperty("source-location", "/tmp/runtime2528491388191048515.scm:552");
        // Kept in a static field so run can queue it by reference; each construction replaces the
        // previous thunk.
        booking.nullThunk = nullThunk;
        this.$define = new ModuleMethod(frameEnv, 16, "$define", 0);
        booking.formSetupThunk = new ModuleMethod(frameEnv, 17, null, 0);
        this.booking$Initialize = new ModuleMethod(frameEnv, 18, booking.Symbol_BookingInitialize, 0);
        booking.bannerInReplThunk = new ModuleMethod(frameEnv, 19, null, 0);
        booking.bannerThunk = new ModuleMethod(frameEnv, 20, null, 0);
        booking.webViewerInReplThunk = new ModuleMethod(frameEnv, 21, null, 0);
        booking.webViewerThunk = new ModuleMethod(frameEnv, 22, null, 0);
        booking.interstitialInReplThunk = new ModuleMethod(frameEnv, 23, null, 0);
        booking.interstitialThunk = new ModuleMethod(frameEnv, 24, null, 0);
    }
    
    /**
     * Single-argument form used by $define and dispatchEvent; an unbound name yields
     * Boolean.FALSE, which never passes dispatchEvent's identity test against a component.
     */
    public Object lookupInFormEnvironment(final Symbol symbol) {
        return this.lookupInFormEnvironment(symbol, Boolean.FALSE);
    }
    
    @Override
    public void run() {
        // The context's consumer is swapped for VoidConsumer, so values written by
        // run(CallContext), such as repl setup results, are dropped.
        final CallContext context = CallContext.getInstance();
        final Consumer consumer = context.consumer;
        context.consumer = VoidConsumer.instance;
        Throwable failure = null;
        try {
            this.run(context);
        }
        catch (Throwable t) {
            failure = t;
        }
        // The saved consumer and any captured failure are handed to ModuleBody.runCleanup to
        // finish the run.
        ModuleBody.runCleanup(context, failure, consumer);
    }
}
