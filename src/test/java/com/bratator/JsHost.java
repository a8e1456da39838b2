/*
 * Gives native modules a React context without a JavaScript engine. The constructor attaches a
 * JvmInstance to a new ReactApplicationContext, addPackages fills the module maps, and the module
 * lookups resolve names and classes against them. Every JavaScript module a native module asks for
 * is a dynamic proxy that appends a JsCall to calls, and events filters those calls for emitted
 * events. JsPromise captures how a module settles a promise. The queue configuration hands out one
 * proxy thread that runs submitted work at once on the caller, so a module's effects are visible
 * as soon as its method returns.
 */
package com.bratator;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import android.content.res.AssetManager;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JSIModule;
import com.facebook.react.bridge.JSIModuleSpec;
import com.facebook.react.bridge.JSIModuleType;
import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.NativeArrayInterface;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener;
import com.facebook.react.bridge.RuntimeExecutor;
import com.facebook.react.bridge.RuntimeScheduler;
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder;
import com.facebook.react.turbomodule.core.interfaces.NativeMethodCallInvokerHolder;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.module.model.ReactModuleInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Callable;

/**
 * The host's part of React Native, on the JVM: a React context whose instance hands out the
 * packages' native modules (plain packages' modules at once, a main package's when first asked
 * for, as React Native does) and records what native code sends to JavaScript. Every queue runs
 * its work on the calling thread.
 */
public final class JsHost {
    /** One call from native code to a JavaScript module: module, method, arguments. */
    public static final class JsCall {
        public final String module;
        public final String method;
        public final List<Object> args;

        JsCall(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            // Arrays.asList wraps the array without copying it. A null array becomes an empty
            // list; a proxy receives null when the interface method takes no parameters.
            this.args = args == null ? new ArrayList<>() : Arrays.asList(args);
        }

        @Override
        public String toString() {
            // Gives module.method followed by the List's bracketed arguments, for example
            // name.emit[a, b].
            return module + "." + method + args;
        }
    }

    /** A promise as JavaScript holds it: resolved with a value or rejected with a code and message. */
    public static final class JsPromise implements Promise {
        /**
         * Public so tests can read it. Set by the first resolve or reject and never reset.
         */
        public boolean settled;
        /** The resolved value, or the map a rejection carries. */
        public Object value;
        public String rejectCode;
        public String rejectMessage;

        /**
         * Every resolve and reject overload ends here, and a second settlement throws, so a module
         * that answers twice fails its caller. The message falls back to the throwable's string.
         * The code becomes EUNSPECIFIED only when neither code nor message was given but a
         * throwable was. For example, reject(new IOException("x")) gives code EUNSPECIFIED and
         * message "java.io.IOException: x".
         */
        private void settle(Object value, String code, String message, Throwable throwable) {
            if (settled) {
                throw new IllegalStateException("promise settled twice");
            }
            settled = true;
            this.value = value;
            this.rejectCode = code;
            this.rejectMessage = message != null ? message : throwable != null ? String.valueOf(throwable) : null;
            if (code == null && message == null && throwable != null) {
                this.rejectCode = "EUNSPECIFIED";
            }
        }

        /**
         * A rejection is recognised by its message, which resolve always leaves null. A reject
         * with a null message and no throwable therefore reads as not rejected here.
         */
        public boolean rejected() {
            return settled && rejectMessage != null;
        }

        @Override public void resolve(Object value) { settle(value, null, null, null); }
        @Override public void reject(String code, String message) { settle(null, code, message, null); }
        @Override public void reject(String code, Throwable throwable) { settle(null, code, null, throwable); }
        @Override public void reject(String code, String message, Throwable throwable) { settle(null, code, message, throwable); }
        @Override public void reject(Throwable throwable) { settle(null, null, null, throwable); }
        /**
         * The userInfo map is dropped, so value stays null.
         */
        @Override public void reject(Throwable throwable, com.facebook.react.bridge.WritableMap userInfo) { settle(null, null, null, throwable); }
        /**
         * The only overload that keeps userInfo: it becomes value, and the code is used as the
         * message too.
         */
        @Override public void reject(String code, com.facebook.react.bridge.WritableMap userInfo) { settle(userInfo, code, code, null); }
        @Override public void reject(String code, Throwable throwable, com.facebook.react.bridge.WritableMap userInfo) { settle(null, code, null, throwable); }
        @Override public void reject(String code, String message, com.facebook.react.bridge.WritableMap userInfo) { settle(null, code, message, null); }
        @Override public void reject(String code, String message, Throwable throwable, com.facebook.react.bridge.WritableMap userInfo) { settle(null, code, message, throwable); }
        @Override public void reject(String message) { settle(null, "EUNSPECIFIED", message, null); }

        @Override
        public String toString() {
            // Gives one of three states, for example "pending", "rejected E_X: msg" or "resolved
            // 3".
            return !settled ? "pending" : rejected() ? "rejected " + rejectCode + ": " + rejectMessage : "resolved " + value;
        }
    }

    /**
     * The context modules are built with. Its instance is the JvmInstance set in the constructor.
     */
    public final ReactApplicationContext context;
    /**
     * Every call native code made on a JavaScript module, in call order. Nothing clears it, so it
     * grows for the life of the host.
     */
    public final List<JsCall> calls = new ArrayList<>();
    /**
     * Modules already created, keyed by name. Insertion order is kept, so moduleNames and
     * getNativeModules list them in registration order.
     */
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    /**
     * Names of TurboReactPackage modules not yet created, each with the package that creates it.
     * module(String) moves an entry from here into modules on first lookup.
     */
    private final Map<String, TurboReactPackage> lazyModules = new LinkedHashMap<>();

    public JsHost(Context appContext) {
        context = new ReactApplicationContext(appContext);
        // Done before any package is added, because modules are created against this context and
        // reach queues and JavaScript modules through its instance.
        context.initializeWithInstance(new JvmInstance());
    }

    /** Registers the packages' modules as React Native's module registry does. */
    public JsHost addPackages(List<ReactPackage> packages) {
        for (ReactPackage reactPackage : packages) {
            // A TurboReactPackage lists its modules through ReactModuleInfo and creates one only
            // when getModule is called, so only names are recorded here.
            if (reactPackage instanceof TurboReactPackage) {
                final TurboReactPackage lazy = (TurboReactPackage) reactPackage;
                for (ReactModuleInfo info : lazy.getReactModuleInfoProvider().getReactModuleInfos().values()) {
                    // Checked only against modules created so far. Among lazy packages, the last
                    // one that lists a name wins. A plain package listed later under the same name
                    // is still created, and from then on module(String) never consults the lazy
                    // entry.
                    if (!modules.containsKey(info.name())) {
                        lazyModules.put(info.name(), lazy);
                    }
                }
                continue;
            }
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                // put replaces a module of the same name that an earlier package created.
                modules.put(module.getName(), module);
            }
        }
        return this;
    }

    public List<String> moduleNames() {
        // Created modules come first, then lazy ones not yet created, so a name can appear twice
        // if both maps hold it.
        final List<String> names = new ArrayList<>(modules.keySet());
        names.addAll(lazyModules.keySet());
        return names;
    }

    public NativeModule module(String name) {
        // Creates a lazy module on first lookup and caches it, so later lookups return the same
        // instance. An unknown name yields null.
        if (!modules.containsKey(name) && lazyModules.containsKey(name)) {
            modules.put(name, lazyModules.remove(name).getModule(name, context));
        }
        return modules.get(name);
    }

    @SuppressWarnings("unchecked")
    public <T> T module(Class<T> moduleClass) {
        for (NativeModule module : modules.values()) {
            if (moduleClass.isInstance(module)) {
                return (T) module;
            }
        }
        return null;
    }

    /** The events that native code emitted through the device event emitter, as "name payload". */
    public List<JsCall> events() {
        final List<JsCall> events = new ArrayList<>();
        for (JsCall call : calls) {
            if (call.method.equals("emit")) {
                events.add(call);
            }
        }
        return events;
    }

    /**
     * The React instance as modules see it. A class rather than a proxy: a proxy would load the
     * bridge's native array classes, which need the native library.
     */
    private final class JvmInstance implements CatalystInstance {
        /**
         * Built once per instance, so every getReactQueueConfiguration call returns the same
         * queues.
         */
        private final ReactQueueConfiguration queues = queues();

        @Override public ReactQueueConfiguration getReactQueueConfiguration() { return queues; }
        @SuppressWarnings("unchecked")
        @Override public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) { return (T) jsModule(jsInterface); }
        /**
         * Uses the class lookup, so lazy modules not yet created report false.
         */
        @Override public <T extends NativeModule> boolean hasNativeModule(Class<T> moduleClass) { return module(moduleClass) != null; }
        @Override public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) { return module(moduleClass); }
        /**
         * Creates a lazy module if needed, as module(String) does.
         */
        @Override public NativeModule getNativeModule(String name) { return module(name); }
        @Override public Collection<NativeModule> getNativeModules() { return new ArrayList<>(modules.values()); }
        /**
         * This and hasRunJSBundle report a live instance that has run its bundle to modules that
         * check them.
         */
        @Override public boolean isDestroyed() { return false; }
        @Override public boolean hasRunJSBundle() { return true; }
        @Override public String getSourceURL() { return null; }
        @Override public void runJSBundle() { }
        @Override public void invokeCallback(int callbackID, NativeArrayInterface arguments) { }
        /**
         * Calls sent through callFunction are dropped; only calls made through getJSModule are
         * recorded.
         */
        @Override public void callFunction(String module, String method, NativeArray arguments) { }
        @Override public void destroy() { }
        @Override public void initialize() { }
        @Override public JSIModule getJSIModule(JSIModuleType moduleType) { return null; }
        @Override public void extendNativeModules(NativeModuleRegistry modules) { }
        @Override public void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) { }
        @Override public void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) { }
        @Override public void registerSegment(int segmentId, String path) { }
        @Override public void setGlobalVariable(String propName, String jsonValue) { }
        @Override public JavaScriptContextHolder getJavaScriptContextHolder() { return null; }
        @Override public RuntimeExecutor getRuntimeExecutor() { return null; }
        @Override public RuntimeScheduler getRuntimeScheduler() { return null; }
        @Override public void addJSIModules(List<JSIModuleSpec> jsiModules) { }
        @Override public CallInvokerHolder getJSCallInvokerHolder() { return null; }
        @Override public NativeMethodCallInvokerHolder getNativeMethodCallInvokerHolder() { return null; }
        @Override public void setTurboModuleManager(JSIModule turboModuleManager) { }
        @Override public void handleMemoryPressure(int level) { }
        @Override public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) { }
        @Override public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) { }
        @Override public void loadSplitBundleFromFile(String fileName, String sourceURL) { }
        @Override public void setSourceURLs(String deviceURL, String remoteURL) { }
    }

    private Object jsModule(Class<?> jsInterface) {
        // Records the interface's simple name, the method and its arguments, then returns null.
        // proxy maps that null for primitive return types.
        return proxy(jsInterface, (method, args) -> {
            calls.add(new JsCall(jsInterface.getSimpleName(), method, args));
            return null;
        });
    }

    private ReactQueueConfiguration queues() {
        // One proxy thread serves as every queue in the configuration and runs work synchronously
        // on the calling thread.
        final MessageQueueThread thread = proxy(MessageQueueThread.class, (method, args) -> {
            switch (method) {
                case "runOnQueue":
                    ((Runnable) args[0]).run();
                    return true;
                case "callOnQueue":
                    try {
                        // Returns an already completed future. An exception from the Callable
                        // becomes an exceptionally completed future instead of being thrown to the
                        // caller.
                        return CompletableFuture.completedFuture(((Callable<?>) args[0]).call());
                    } catch (Exception e) {
                        final CompletableFuture<Object> failed = new CompletableFuture<>();
                        failed.completeExceptionally(e);
                        return failed;
                    }
                // Both answer true, since all work runs on the calling thread; code that checks
                // which queue it is on therefore passes.
                case "isOnThread":
                case "isIdle":
                    return true;
                // Any other method returns null, which proxy turns into false or 0 where a
                // primitive is returned.
                default:
                    return null;
            }
        });
        // Every getter on the configuration returns the same thread. Other methods do nothing and
        // return null.
        return proxy(ReactQueueConfiguration.class, (method, args) -> method.startsWith("get") ? thread : null);
    }

    /**
     * Receives the method name rather than the Method, so all overloads of one name are handled
     * alike.
     */
    private interface Handler {
        Object invoke(String method, Object[] args) throws Throwable;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Handler handler) {
        // Object's own methods are answered here, not by the handler. hashCode and equals go by
        // identity, and toString gives the interface's simple name, so proxies work in hash maps
        // and print readably.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "hashCode": return System.identityHashCode(self);
                    case "equals": return self == args[0];
                    default: return type.getSimpleName();
                }
            }
            final Object result = handler.invoke(method.getName(), args);
            // A proxy whose handler returns null for a primitive return type throws on unboxing.
            // So null becomes false for boolean, and the Integer 0 for any other primitive except
            // void.
            if (result == null && method.getReturnType() == boolean.class) {
                return false;
            }
            if (result == null && method.getReturnType().isPrimitive() && method.getReturnType() != void.class) {
                return 0;
            }
            return result;
        });
    }
}
