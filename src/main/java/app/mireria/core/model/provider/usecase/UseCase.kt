/*
 * Marks fields with an annotation that stays readable through reflection at runtime.
 */
package app.mireria.core.model.provider.usecase

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class UseCase
