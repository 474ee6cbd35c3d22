package app.register

/** A state update by case (8: the whole profile state, 9: its family part). */
internal typealias ValueUpdate = app.arrival.MultiLambda
