/*
 * Describes one store purchase as a SKU plus store-specific fields. The private constructor means
 * instances come only from the two factories, and each leaves the other store's fields null.
 */
package com.weldelix.expcore.model.iap

class TbxPurchaseItem private constructor(
    val sku: String,
    val purchaseToken: String? = null,
    val packageName: String? = null,
    val userId: String? = null,
    val receiptId: String? = null
) {
    companion object {

        /**
         * Google purchase.
         */
        @JvmStatic
        fun googlePurchase(sku: String, purchaseToken: String, packageName: String): TbxPurchaseItem {
            // Named arguments skip userId and receiptId, so a Google item always has both null.
            return TbxPurchaseItem(sku, purchaseToken = purchaseToken, packageName = packageName)
        }

        /**
         * Amazon purchase.
         */
        @JvmStatic
        fun amazonPurchase(sku: String, userId: String, receiptId: String? = null): TbxPurchaseItem =
            TbxPurchaseItem(sku, userId = userId, receiptId = receiptId)
    }
}
