/*
 * Restarts Koin with one module of two singletons built lazily from the given App: an
 * InputViewModel around app.inputDispatcher, and app.fileManager itself.
 */
package ru.talnelor.gamepadtester

import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import ru.talnelor.gamepadtester.libinput.InputViewModel

/**
 * The objects that screens inject by class (KoinJavaComponent.inject), taken from the App.
 */
object AppModule {
    @JvmStatic
    fun start(app: App) {
        // A new App (each Robolectric test makes one) replaces the definitions of the one before.
        stopKoin()
        startKoin {
            modules(module {
                // Created on first injection, then shared by every screen.
                single { InputViewModel(app.inputDispatcher) }
                single { app.fileManager }
            })
        }
    }
}
