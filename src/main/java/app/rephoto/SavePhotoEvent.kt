/*
 * Names the travel load event SavePhotoEvent for the photo code.
 */
package app.rephoto

typealias SavePhotoEvent = app.travels.photo.LoadTravel
