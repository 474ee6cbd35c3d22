package app.concurrent

/** Qualifiers of the four Executor bindings, as firebase-common's concurrent annotations. */
@Retention(AnnotationRetention.RUNTIME)
annotation class UiExecutorQualifier

@Retention(AnnotationRetention.RUNTIME)
annotation class CpuExecutorQualifier

@Retention(AnnotationRetention.RUNTIME)
annotation class IoExecutorQualifier

@Retention(AnnotationRetention.RUNTIME)
annotation class BlockingExecutorQualifier
