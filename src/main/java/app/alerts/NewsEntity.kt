/*
 * News item value whose hashCode and toString are written by hand; the hash folds id, title,
 * description and date with factor 31, covering every field that equals compares.
 */
package app.alerts

data class NewsEntity(val date: Long,
                      val id: String,
                      val title: String,
                      val description: String) {

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + description.hashCode()
        return result * 31 + date.hashCode()
    }

    override fun toString(): String {
        return "NewsEntity(id=$id, title=$title, description=$description, date=$date)"
    }
}
