package app.measurement

/** The AdServices measurement request types under the names MeasurementDataSource uses. */
typealias RegistrationDeletionRequest = android.adservices.measurement.DeletionRequest

typealias InsertRequest = android.adservices.measurement.SourceRegistrationRequest

typealias WebSourceRequest = android.adservices.measurement.WebSourceRegistrationRequest

typealias WebTriggerRequest = android.adservices.measurement.WebTriggerRegistrationRequest
