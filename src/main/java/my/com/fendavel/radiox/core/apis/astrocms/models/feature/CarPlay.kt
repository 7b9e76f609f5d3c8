/*
 * Turns a raw list of maps into CarPlayData items.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models.feature

data class CarPlay(val carPlayList: List<Any>) {
    /**
     * Rebuilt on every read; any element that is not a map fails the cast.
     */
    val carPlayData: List<CarPlayData>
        get() {
            val carplayList = carPlayList.map { it as Map<String, Any> }
            return carplayList.map { CarPlayData(it) }
        }
}
