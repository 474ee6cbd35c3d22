// app.firebase.database.url.UrlParser: Firebase Realtime Database's URL parser, splitting a database URL into its host and its path.
package app.firebase.database.url

import java.net.URI

object UrlParser {
    fun parse(url: String): ParsedUrl {
        val uri = URI(url)
        return ParsedUrl(ParsedUrl.RepoInfo(uri.scheme, uri.authority), uri.path.orEmpty().trim('/'))
    }
}

class ParsedUrl(val repoInfo: RepoInfo, val path: String) {
    class RepoInfo(val scheme: String?, val host: String?) {
        override fun toString(): String = "$scheme://$host"
    }
}
