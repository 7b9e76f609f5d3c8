/*
 * Declares the read-only shape of a vendor record, with two fixed instances in the companion for
 * callers that need a value without loading any data.
 */
package my.com.fendavel.radiox.core.models

interface VendorModel {
    val id: Int
    val name: String
    val bothNumber: String
    val profilePicture: String
    val redeemedPercentage: Int

    companion object {
        /**
         * Its id of -1 sets it apart from TEST_MODEL, whose id is 1; both share name, booth and
         * percentage, so only id and picture differ.
         */
        val EMPTY_MODEL = object : VendorModel {
            override val id = -1
            override val name = "Vendor A"
            override val bothNumber = "Booth A"
            override val profilePicture = ""
            override val redeemedPercentage = 50
        }

        val TEST_MODEL = object : VendorModel {
            override val id = 1
            override val name = "Vendor A"
            override val bothNumber = "Booth A"
            override val profilePicture =
                "https://img.freepik.com/free-vector/food-court-interior-elements-isometric-composition_1284-17719.jpg?w=2000"
            override val redeemedPercentage = 50
        }
    }
}
