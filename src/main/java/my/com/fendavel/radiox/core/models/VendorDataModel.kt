package my.com.fendavel.radiox.core.models

/**
 * A vendor of the event as the vendor listing and the coupon transactions return it. The JSON
 * keys are the property names.
 */
data class VendorDataModel(
        override val id: Int,
        override val name: String,
        override val bothNumber: String,
        override val profilePicture: String,
        override val redeemedPercentage: Int
): VendorModel {
    companion object {
        /**
         * Fixed sample vendor with id 1, the same values as VendorModel.TEST_MODEL.
         */
        val TEST_MODEL = VendorDataModel(
                VendorModel.TEST_MODEL.id,
                VendorModel.TEST_MODEL.name,
                VendorModel.TEST_MODEL.bothNumber,
                VendorModel.TEST_MODEL.profilePicture,
                VendorModel.TEST_MODEL.redeemedPercentage
        )
    }
}
