/*
 * Forwards each Service lifecycle callback to a ServiceLifecycleDispatcher before calling super,
 * so the service acts as a LifecycleOwner that moves through create, start and destroy. LiveData
 * observers registered against it then follow the service's lifetime.
 */
package com.melvaria.tbxplayer.service

import android.content.Intent
import android.os.IBinder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.media.MediaBrowserServiceCompat

abstract class TbxLifecycleMediaBrowserServiceCompat : MediaBrowserServiceCompat(), LifecycleOwner {

    private val _dispatcher = ServiceLifecycleDispatcher(this)

    override fun onCreate() {
        // The dispatcher is called before super in every callback, as its pre-super method names
        // require.
        _dispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder? {
        _dispatcher.onServicePreSuperOnBind()
        // Returns the media browser binder; subclasses may obtain it by calling super.
        return super.onBind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        _dispatcher.onServicePreSuperOnStart()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        _dispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    /**
     * Exposes the dispatcher's lifecycle as this owner's.
     */
    override fun getLifecycle(): Lifecycle = _dispatcher.lifecycle

}
