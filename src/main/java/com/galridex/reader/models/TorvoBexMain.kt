package com.galridex.reader.models

import com.galridex.reader.entities.MembershipModel
import com.galridex.reader.entities.StoreHomeEntity

/**
 * One row of the home feed: its card type and what the row has loaded so far (pages, totals and
 * the cached continue-watching and membership answers).
 */
class TorvoBexMain(
    type: String,
    courseSection: StoreHomeEntity? = null,
    cloudFrontDomain: String? = null,
    categories: ArrayList<HomeFeedCategories>? = null
) {
    val dataType: String = type
    val storeHomeEntity: StoreHomeEntity? = courseSection
    val cloudFrontDomain: String? = cloudFrontDomain
    val categories: ArrayList<HomeFeedCategories>? = categories

    var continueWatchingResponse: ContinueWatchingResponse? = null
    var memberShipModel: MembershipModel? = null
    var isAllCoursesSection = false
    var isAllLessCoursesSection = false
    var LIMIT = 10
    var SKIP = 0
    // the last SKIP requested; -1 = nothing requested yet
    var lastSkip = -1
    // the server's total; -1 = not loaded yet
    var TOTAL_ITEMS = -1
    var TOTAL_ITEMS_PACKAGE = 0
    var isDataListFetched = false
    var shouldShowViewMore: Boolean? = null
}
