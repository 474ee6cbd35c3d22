// Types the library copies in app.mapping (MultiplexedHandler, ProfileInstallHandler) name: only the members they call.
package pools

interface PoolContract {
    fun fileFor(p1: cachekey.CacheKey?): java.io.File?

    fun store(p1: cachekey.CacheKey?, p2: cache.CacheWriter?)
}

interface ObjectFactory {
    fun create(): Any?
}
