package my.tone

import android.app.Application

import my.tone.di.ApplicationComponent
import my.tone.di.DaggerApplicationComponent

class ToneApplication : Application() {

    /**
     * A new builder on every read, with the application already set; callers add both arguments
     * and build, so no caller sees another's arguments.
     */
    val component: ApplicationComponent.Builder
        get() = DaggerApplicationComponent.builder().application(this)
}
