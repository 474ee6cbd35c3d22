package mapping

import org.json.JSONObject

/**
 * Stand-ins for the Facebook SDK's codeless event binding, which UiHelpers.parseEventMapping
 * builds; nothing in the app reads them.
 */
class EventMapping(
    val eventName: String,
    val method: MappingMethod,
    val eventType: MappingEventType,
    val appVersion: String,
    val path: List<PathSegment>,
    val parameters: List<ParameterSpec>,
    val componentId: String,
    val pathType: String,
    val activityName: String
)

enum class MappingMethod { MANUAL, INFERENCE }

enum class MappingEventType { CLICK, SELECTED, TEXT_CHANGED }

class PathSegment(val json: JSONObject)

class ParameterSpec(val json: JSONObject)
