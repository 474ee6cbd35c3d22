/*
 * Value holder for three non-null strings named en, ru and zh.
 */
package app.alerts

data class LocalizedInfoEntity(val en: String,
                               val ru: String,
    val zh: String)
