/*
 * The app.alerts ProfileEntity type serves as the domain's UserProfile.
 */
package app.domain

typealias UserProfile = app.alerts.ProfileEntity
