package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

/**
 * What the customer may or must bring to carry the goods away. trackingName is the value sent
 * with analytics events ("Packaging_Type").
 */
@Serializable
enum class PackagingOptions(val trackingName: String) {
    UNKNOWN("Unknown"),
    CANT_BRING_ANYTHING("Cant_Bring_Anything"),
    BAG_ALLOWED("Bag_Allowed"),
    MUST_BRING_BAG("Must_Bring_Bag"),
    MUST_BRING_PACKAGING("Must_Bring_Packaging"),
    ADDITIONAL_CHARGES_MAY_APPLY("Additional_Charges_May_Apply"),
    ADDITIONAL_CHARGES_MANDATED("Additional_Charges_Mandated"),
}
