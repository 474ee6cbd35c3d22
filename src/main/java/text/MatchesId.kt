package text

/** Whether a store product id names the plan [productId]; "year:annual" names "year". */
fun String.matchesId(productId: String): Boolean = substringBefore(':') == productId
