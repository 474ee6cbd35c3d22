package app.json

/** A JSON tree node of the encoder copies in app.arrival.MultiLambda; no job reaches it. */
interface JsonNode
