package app.travels.photo

/** The injector of the re-photo screen; app.di2.ComponentImpl implements it. */
interface RePhotoComponent
