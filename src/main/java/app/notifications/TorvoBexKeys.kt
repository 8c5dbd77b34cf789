package app.notifications

/** Names of the intent extras that carry store items and analytics details between screens. */
object TorvoBexKeys {
    val subscriptionKey = "SUBSCRIPTION"
    val subscriptionFlagKey = "IS_SUBSCRIPTION"
    val itemIdKey = "ITEM_ID"
    val itemTitleKey = "ITEM_TITLE"
    val itemTypeKey = "ITEM_TYPE"
    val couponCodeKey = "COUPON_CODE"
    val itemPriceKey = "ITEM_PRICE"
    val discountAmountKey = "DISCOUNT_AMOUNT"
    @get:JvmName("getIsBundleKey") val isBundleKey = "IS_BUNDLE"
    @get:JvmName("getIsFreeItemKey") val isFreeItemKey = "IS_FREE_ITEM"
    val sourceScreenKey = "SOURCE_SCREEN"
}
