/*
 * Names the library's success result ApiResult for network callers.
 */
package app.network

typealias ApiResult<T> = result.Result.Success<T>
