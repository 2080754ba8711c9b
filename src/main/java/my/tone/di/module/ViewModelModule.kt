/*
 * Dagger module included by the application component; it declares no bindings.
 */
package my.tone.di.module

import dagger.Module

@Module
abstract class ViewModelModule {
}
