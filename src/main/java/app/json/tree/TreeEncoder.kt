package app.json.tree

import app.json.JsonNode

/** The JSON tree encoder of the copies in app.arrival.MultiLambda; no job reaches it. */
interface TreeEncoder {
    val tagStack: List<Any?>
    fun putElement(node: JsonNode, tag: String)
}
