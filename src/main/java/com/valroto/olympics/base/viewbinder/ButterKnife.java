/*
 * Binds a target's view fields through whichever generated binder its class has. bind looks up,
 * once per class, a $$ViewBinder for the class or its nearest ancestor and runs it with the Finder
 * that fits the source. A class that has its own _ViewBinding, or a chain that reaches the
 * framework, yields NONE, and the target then goes to ButterKnife 8. Either way the caller gets an
 * Unbinder to clear the fields later.
 */
package com.valroto.olympics.base.viewbinder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The binding contract of ButterKnife 7 that the checked-in *$$ViewBinder classes were generated
 * against (ViewBinder, Finder), joined to ButterKnife 8.8.1, the one ButterKnife of the build.
 * bind() runs the target's $$ViewBinder when it has one and otherwise hands the target to
 * ButterKnife 8, which runs its *_ViewBinding; so the base screens bind views of either era.
 */
public final class ButterKnife {

    private ButterKnife() {
    }

    /** Implemented by every generated $$ViewBinder. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** How a $$ViewBinder looks a view up in its source (a View, an Activity or a Dialog). */
    public enum Finder {
        VIEW {
            @Override protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }

            @Override public Context getContext(Object source) {
                return ((View) source).getContext();
            }
        },
        ACTIVITY {
            @Override protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }

            @Override public Context getContext(Object source) {
                return (Activity) source;
            }
        },
        DIALOG {
            @Override protected View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }

            @Override public Context getContext(Object source) {
                return ((Dialog) source).getContext();
            }
        };

        protected abstract View findView(Object source, int id);

        public abstract Context getContext(Object source);

        /**
         * A missing view is reported by the id's resource entry name, looked up through the
         * source's Context, so the message names the layout id and not only its number.
         */
        public <T> T findRequiredView(Object source, int id, String who) {
            T view = findOptionalView(source, id, who);
            if (view == null) {
                String name = getContext(source).getResources().getResourceEntryName(id);
                throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
                        + " was not found. If this view is optional add '@Nullable' annotation.");
            }
            return view;
        }

        /**
         * Returns null when the source has no view with the id; castView passes that null through.
         */
        public <T> T findOptionalView(Object source, int id, String who) {
            View view = findView(source, id);
            return castView(view, id, who);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            try {
                return (T) view;
            } catch (ClassCastException e) {
                throw new IllegalStateException("View with ID " + id + " for " + who + " was of the wrong type.", e);
            }
        }
    }

    /**
     * Cache of binders by target class, NONE included, so each class is searched by reflection
     * only once; it is only touched under the lock of findViewBinderForClass.
     */
    private static final Map<Class<?>, ViewBinder<Object>> BINDERS = new LinkedHashMap<>();
    /**
     * Marker meaning that no $$ViewBinder applies; bind checks for it by identity.
     */
    private static final ViewBinder<Object> NONE = new ViewBinder<Object>() {
        @Override public void bind(Finder finder, Object target, Object source) {
        }

        @Override public void unbind(Object target) {
        }
    };

    public static Unbinder bind(Activity target) {
        return bind(target, target, Finder.ACTIVITY);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW);
    }

    /**
     * target carries the fields and source is where views are found; for an Activity both are the
     * same object.
     */
    private static Unbinder bind(final Object target, Object source, Finder finder) {
        final ViewBinder<Object> binder = findViewBinderForClass(target.getClass());
        if (binder == NONE) {
            // ButterKnife 8 binds an Activity through its window's decor view and any other target
            // through the given view.
            if (source instanceof Activity) {
                return butterknife.ButterKnife.bind((Activity) source);
            }
            return butterknife.ButterKnife.bind(target, (View) source);
        }
        binder.bind(finder, target, source);
        // The returned Unbinder calls the $$ViewBinder's unbind, which clears the fields it set.
        return new Unbinder() {
            @Override public void unbind() {
                binder.unbind(target);
            }
        };
    }

    /**
     * Example: a screen class with neither its own $$ViewBinder nor its own _ViewBinding falls
     * through to its superclass; if that is MasterBaseActivity, MasterBaseActivity$$ViewBinder is
     * found and cached under both classes.
     */
    @SuppressWarnings("unchecked")
    private static synchronized ViewBinder<Object> findViewBinderForClass(Class<?> cls) {
        ViewBinder<Object> binder = BINDERS.get(cls);
        if (binder != null) {
            return binder;
        }
        String name = cls.getName();
        // Framework classes have no binders, so the walk up the hierarchy ends here at the latest,
        // since every chain reaches java.lang.Object.
        if (name.startsWith("android.") || name.startsWith("java.")) {
            return NONE;
        }
        try {
            // The binder class is loaded with initialisation and built through its no-argument
            // constructor; its type parameter is erased, so the cast to ViewBinder<Object> is
            // unchecked.
            Class<?> binderClass = Class.forName(name + "$$ViewBinder", true, cls.getClassLoader());
            binder = (ViewBinder<Object>) binderClass.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            // A class of the later era has a _ViewBinding instead: ButterKnife 8 binds it with its parents.
            binder = hasClass(name + "_ViewBinding", cls) ? NONE : findViewBinderForClass(cls.getSuperclass());
        } catch (ReflectiveOperationException e) {
            // A binder class that exists but cannot be built is an error, and nothing is cached
            // for it.
            throw new RuntimeException("Unable to create view binder for " + name, e);
        }
        BINDERS.put(cls, binder);
        return binder;
    }

    private static boolean hasClass(String name, Class<?> cls) {
        try {
            // Passing false loads the class without running its static initialisers; only its
            // existence matters here.
            Class.forName(name, false, cls.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
