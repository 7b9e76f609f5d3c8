/*
 * Holds a DJ's profile text, images and link; instances compare by reference.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

class DJ(
    val id:String,
    val name:String,
    val description:String,
    val biography:String,
    val image:String,
    val images:List<Image>,
    val link:String
)
