package androidx.lifecycle.compose

/**
 * Marks the lifecycle Compose calls that were experimental. The served lifecycle-runtime-compose
 * no longer holds this annotation; callers still put it on their declarations.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.TYPEALIAS
)
annotation class ExperimentalLifecycleComposeApi
