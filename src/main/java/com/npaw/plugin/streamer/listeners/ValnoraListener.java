package com.npaw.plugin.streamer.listeners;

import com.npaw.plugin.ValnoraExoLog;

import java.lang.reflect.Field;

/**
 * This class gets the listeners from the streamer using reflection
 */
public class ValnoraListener {
    protected static final String LISTENER_ON_COMPLETION = "mOnCompletionListener";
    protected static final String LISTENER_ON_ERROR = "mOnErrorListener";
    protected static final String LISTENER_ON_INFO = "mOnInfoListener";
    protected static final String LISTENER_ON_PREPARED = "mOnPreparedListener";

    /**
     * Indicates whether to call the listener callback (true) or not (false)
     */
    private boolean enableClientCallback = true;

    /**
     * Get the desired listener from the streamer using reflection
     * @param streamer Player's class
     * @param fieldName listener to get
     * @return listener object, null if failed
     */
    protected Object getOrigin(Object streamer, String fieldName){
        // Stays null when the field is not found in any class of the hierarchy or cannot be read,
        // so callers must handle a null listener.
        Object origin = null;

        try {

            Field f = null;
            Class<?> clazz = streamer.getClass();

            // Walks up the class hierarchy because getDeclaredField only sees fields declared on
            // that exact class, not inherited ones.
            while(f == null && clazz != null){
                try{
                    ValnoraExoLog.d("Searching " + fieldName + " in " + clazz.getName());
                    f = clazz.getDeclaredField(fieldName);
                } catch (NoSuchFieldException e){
                    clazz = clazz.getSuperclass();
                }
            }

            // If no class declares the field, clazz is null here and the lookup is treated
            // as a missing field.
            if(clazz == null){
                throw new NoSuchFieldException(fieldName);
            }
            ValnoraExoLog.d("Found " + fieldName + " on " + clazz.getName());

            // Looks the field up again on the class where the loop found it; this lookup succeeds
            // whenever the loop ended with a found field.
            f = clazz.getDeclaredField(fieldName);
            // Needed because these listener fields are not public; without it f.get throws
            // IllegalAccessException.
            f.setAccessible(true);
            origin = f.get(streamer);

        }catch (NoSuchFieldException e){
            ValnoraExoLog.e(e);
        }catch (IllegalArgumentException e){
            ValnoraExoLog.e(e);
        }catch (IllegalAccessException e){
            ValnoraExoLog.e(e);
        }

        if(fieldName.equals(LISTENER_ON_COMPLETION)){
            ValnoraExoLog.d("onCompletion listener => " + origin);
        }

        if(fieldName.equals(LISTENER_ON_ERROR)){
            ValnoraExoLog.d("onError listener => " + origin);
        }

        if(fieldName.equals(LISTENER_ON_INFO)){
            ValnoraExoLog.d("onInfo listener => " + origin);
        }

        if(fieldName.equals(LISTENER_ON_PREPARED)){
            ValnoraExoLog.d("onPrepared listener => " + origin);
        }

        return origin;
    }

    /**
     * Set enable or disable the listener callback
     * @param enableClientCallback enable (true) the listener callback or disable (false)
     */
    public void setEnableClientCallback(boolean enableClientCallback) {
        this.enableClientCallback = enableClientCallback;
    }

    /**
     * Returns if the callback of the listener is enabled or not
     * @return enable (true) the listener callback or disable (false)
     */
    public boolean isEnableClientCallback() {
        return enableClientCallback;
    }
}
