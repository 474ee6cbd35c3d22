/*
 * Lets this package refer to app.travels.photo.RePhotoState as ViewStateRePhoto.
 */
package rephoto

typealias ViewStateRePhoto = app.travels.photo.RePhotoState
