package result

/** The data handed to app.callback.ResultListener. */
class ResultData(val code: Int, val data: Any?)
