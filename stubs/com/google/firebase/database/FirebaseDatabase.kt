// Stand-in for Firebase Realtime Database (com.google.firebase.database): one in-memory tree per app and database URL, in this process only.
package com.google.firebase.database

import com.google.firebase.FirebaseApp
import org.json.JSONArray
import org.json.JSONObject

class FirebaseDatabase private constructor() {
    // A node is a HashMap of its children (never empty) or a leaf: String, Long, Double or Boolean.
    private val root = HashMap<String, Any>()

    fun getReference(): DatabaseReference = DatabaseReference(this, emptyList())

    fun getReference(path: String): DatabaseReference = getReference().child(path)

    // The forms the code calls on the database itself.
    fun reference(path: String): DatabaseReference = getReference(path)

    fun child(path: String): DatabaseReference = getReference(path)

    /** A copy of the node at [path], or null where nothing is stored. */
    @Synchronized
    internal fun read(path: List<String>): Any? =
        copy(path.fold<String, Any?>(root) { node, key -> (node as? Map<*, *>)?.get(key) })

    /** Stores [value] at [path]; null or an empty value removes the node, and parents left empty go too. */
    @Synchronized
    internal fun write(path: List<String>, value: Any?) {
        val node = toNode(value)
        if (path.isEmpty()) {
            root.clear()
            @Suppress("UNCHECKED_CAST")
            (node as? Map<String, Any>)?.let { root.putAll(it) }
            return
        }
        val parents = ArrayList<HashMap<String, Any>>()
        var map = root
        for (key in path.dropLast(1)) {
            parents.add(map)
            @Suppress("UNCHECKED_CAST")
            map = map[key] as? HashMap<String, Any> ?: HashMap<String, Any>().also { map[key] = it }
        }
        if (node == null) map.remove(path.last()) else map[path.last()] = node
        for (i in parents.indices.reversed()) {
            if ((parents[i][path[i]] as Map<*, *>).isNotEmpty()) break
            parents[i].remove(path[i])
        }
    }

    companion object {
        private val instances = HashMap<String, FirebaseDatabase>()

        @JvmStatic
        @Synchronized
        fun getInstance(app: FirebaseApp, url: String): FirebaseDatabase =
            instances.getOrPut(app.name + " " + url) {
                // The data the server starts with: the app's assets/firebase-database.json, where there is one.
                FirebaseDatabase().apply {
                    runCatching { app.applicationContext.assets.open("firebase-database.json") }.getOrNull()
                        ?.use { write(emptyList(), fromJson(JSONObject(it.reader().readText()))) }
                }
            }

        private fun fromJson(json: Any?): Any? = when (json) {
            is JSONObject -> json.keys().asSequence().associateWith { fromJson(json.get(it)) }
            is JSONArray -> (0 until json.length()).map { fromJson(json.get(it)) }
            else -> json
        }

        /** The keys of a path such as "users/uid/trips". */
        internal fun segments(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }.onEach {
            if (it.any { c -> c in ".#$[]" }) {
                throw DatabaseException(
                    "Invalid Firebase Database path: $path. Firebase Database paths must not contain '.', '#', '$', '[', or ']'"
                )
            }
        }

        /** Children in the order the database gives them: integer keys by value, then the others by text. */
        internal val keyOrder = compareBy<String>({ it.toIntOrNull() == null }, { it.toIntOrNull() }, { it })

        /** The value as a node: numbers as Long (or Double with a fraction), maps, lists and objects as children. */
        private fun toNode(value: Any?): Any? = when (value) {
            null -> null
            is String, is Boolean -> value
            is Float, is Double -> value.toDouble().let { if (it % 1.0 == 0.0 && Math.abs(it) < 1e15) it.toLong() else it }
            is Number -> value.toLong()
            is Enum<*> -> value.name
            is Map<*, *> -> children(value.entries.map { it.key.toString() to it.value })
            is Collection<*> -> children(value.mapIndexed { i, item -> i.toString() to item })
            else -> children(properties(value))
        }

        private fun children(entries: List<Pair<String, Any?>>): HashMap<String, Any>? {
            val map = HashMap<String, Any>()
            for ((key, item) in entries) {
                segments(key)
                toNode(item)?.let { map[key] = it }
            }
            return map.ifEmpty { null }
        }

        /** An object's properties by its getters (getX, isX), named by @PropertyName where it has one. */
        private fun properties(bean: Any): List<Pair<String, Any?>> = bean.javaClass.methods.filter {
            it.parameterCount == 0 && it.declaringClass != Any::class.java &&
                !java.lang.reflect.Modifier.isStatic(it.modifiers) &&
                (it.name.length > 3 && it.name.startsWith("get") ||
                    it.name.length > 2 && it.name.startsWith("is") && it.returnType == Boolean::class.javaPrimitiveType)
        }.map {
            val name = it.getAnnotation(PropertyName::class.java)?.value
                ?: it.name.removePrefix(if (it.name.startsWith("is")) "is" else "get").replaceFirstChar(Char::lowercaseChar)
            name to it.invoke(bean)
        }

        private fun copy(node: Any?): Any? = if (node is Map<*, *>) HashMap(node.mapValues { copy(it.value) }) else node

        /** A node as the app reads it: children as HashMap, or as ArrayList when the keys are mostly 0..n. */
        internal fun toValue(node: Any?): Any? {
            if (node !is Map<*, *>) return node
            val indexes = node.keys.mapNotNull { key -> (key as String).toIntOrNull()?.takeIf { it >= 0 && it.toString() == key } }
            if (indexes.size == node.size && indexes.max() < 2 * node.size) {
                return ArrayList<Any?>().apply { for (i in 0..indexes.max()) add(toValue(node[i.toString()])) }
            }
            return HashMap<String, Any?>().apply { node.forEach { (key, child) -> put(key as String, toValue(child)) } }
        }
    }
}
