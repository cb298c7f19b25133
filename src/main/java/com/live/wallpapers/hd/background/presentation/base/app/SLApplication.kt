package com.live.wallpapers.hd.background.presentation.base.app

import android.app.Application
import android.os.Build
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * Starts Koin with the modules that onCreateModules adds, then the SDKs of onCreateSdk.
 */
abstract class SLApplication : Application() {

    private val modules = mutableListOf<Module>()

    override fun onCreate() {
        super.onCreate()
        // Must run before startKoin, which receives the list filled here.
        onCreateModules()
        startKoin {
            androidContext(this@SLApplication)
            modules(modules)
        }
        // Runs after startKoin, so the SDK setup can already use Koin.
        onCreateSdk()
    }

    abstract fun onCreateModules()

    abstract fun onCreateSdk()

    /**
     * All three add to the same list; the names only group the calls.
     */
    fun dataModules(block: MutableList<Module>.() -> Unit) = modules.block()

    fun domainModules(block: MutableList<Module>.() -> Unit) = modules.block()

    fun presentationModules(block: MutableList<Module>.() -> Unit) = modules.block()

    /**
     * The name of this process; secondary processes have a suffix after the package name.
     */
    fun getProcess(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) getProcessName() else packageName
}
