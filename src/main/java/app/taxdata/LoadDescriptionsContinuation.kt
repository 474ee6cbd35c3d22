package app.taxdata

import app.vallevex.RelationUtil

/**
 * Suspends until RelationUtil.loadKeysSuspend returns for the given keys.
 */
suspend fun loadDescriptions(dao: LocalDatabase, arrayList: ArrayList<String>) {
    RelationUtil.loadKeysSuspend(dao, arrayList)
}
