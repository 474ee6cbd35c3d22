// Compose's State under the name app.family.WhenEnabledSync uses.
package N

typealias T0_2<T> = androidx.compose.runtime.State<T>
