/*
 * Custom Dagger scope; a component carrying it keeps one instance per scoped binding.
 */
package my.tone.di.scopes

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerApplication
