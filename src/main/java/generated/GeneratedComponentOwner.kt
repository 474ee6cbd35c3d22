/*
 * Makes app.component.GeneratedComponentOwner available in the generated package under the same
 * name.
 */
package generated

typealias GeneratedComponentOwner = app.component.GeneratedComponentOwner
