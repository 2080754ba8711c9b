/*
 * Dagger singleton component that builds one graph from the application binding module and the two
 * view model modules. It then injects fields into the application, three activities,
 * VoiceBottomRecorder and four record fragments, so each of those types needs its own inject call
 * here.
 */
package my.tone.di

import android.app.Application

import dagger.BindsInstance
import dagger.Component

import javax.inject.Named
import javax.inject.Singleton

import my.tone.EditPostActivity
import my.tone.MainActivity
import my.tone.ToneApplication
import my.tone.WebActivity
import my.tone.alert.VoiceBottomRecorder
import my.tone.di.module.ApplicationModule
import my.tone.di.module.ViewModelFactoryModule
import my.tone.di.module.ViewModelModule
import my.tone.record.PostingFragment
import my.tone.record.PreListenerFragment
import my.tone.record.RecordFragment
import my.tone.record.ToneBoxFragment

@Singleton
@Component(
    modules = [
        ApplicationModule::class,
        ViewModelFactoryModule::class,
        ViewModelModule::class
    ]
)
interface ApplicationComponent {
    fun inject(app: ToneApplication)

    fun inject(activity: EditPostActivity)
    fun inject(activity: MainActivity)
    fun inject(activity: WebActivity)

    fun inject(fragment: VoiceBottomRecorder)

    fun inject(fragment: PostingFragment)
    fun inject(fragment: PreListenerFragment)
    fun inject(fragment: RecordFragment)
    fun inject(fragment: ToneBoxFragment)

    /**
     * The generated builder's build() throws if the Application or either named string was not set
     * beforehand.
     */
    @Component.Builder
    interface Builder {
        fun build(): ApplicationComponent

        @BindsInstance
        fun application(application: Application): Builder

        // Bound under the name argument1, so an injection site must carry the same @Named
        // qualifier to receive this string rather than argument2.
        @BindsInstance
        fun argument1(@Named(value = "argument1") argument1: String): Builder

        @BindsInstance
        fun argument2(@Named(value = "argument2") argument2: String): Builder

    }
}
