package app.notifications

/**
 * Names of the intent extras that carry store items and analytics details between screens. A value
 * written under one name and read under another (storeKey / homeEntityKey, showAllKey /
 * isPackageKey, categoryExtraKey / categoryEntityKey) is one key.
 */
object TorvoBexKeys {
    val storeKey = "STORE_HOME_ENTITY"
    val homeEntityKey = storeKey
    val showAllKey = "IS_PACKAGE"
    val isPackageKey = showAllKey
    val categoryExtraKey = "STORE_CATEGORY_ENTITY"
    val categoryEntityKey = categoryExtraKey
    val eventObjectKey = "EVENT_OBJECT"
    val storeOfferKey = "STORE_OFFER"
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
