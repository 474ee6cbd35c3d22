/*
 * Names the library result type and its success and error cases here.
 */
package app.result

typealias Result<T> = result.Result<T>

typealias ApiResult<T> = result.Result.Success<T>

typealias ResultError = result.Result.Error
