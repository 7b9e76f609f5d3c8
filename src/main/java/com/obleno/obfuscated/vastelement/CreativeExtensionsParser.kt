package com.obleno.obfuscated.vastelement

/**
 * Keeps the raw XML of every <CreativeExtension> element of the last VAST document parsed, in
 * document order.
 */
object CreativeExtensionsParser {
    private val creativeExtensionRegex =
        Regex("<CreativeExtension(\\s[^>]*)?>(.*?)</CreativeExtension>", RegexOption.DOT_MATCHES_ALL)

    @Volatile
    var creativeExtensionValues: List<String> = emptyList()
        private set

    fun parseCreativeExtensionValues(xmlString: String) {
        creativeExtensionValues = creativeExtensionRegex.findAll(xmlString).map { it.value }.toList()
    }
}
