/*
 * Decides from a Content's entitlement types and the bootstrap client config whether opening it
 * should go to the player or the embedded player.
 */
package com.weldelix.expcore.extension

import com.melvaria.tbxcore.model.content.Content
import com.melvaria.tbxcore.model.contenturl.Entitlement
import com.weldelix.expcore.managers.ExpRuntimeDataManager

/**
 * A null entitlementTypeList gives false.
 */
fun Content.hasEntitlementWithType(type: Entitlement.Type): Boolean {
    val entitlement: Entitlement.Type? = entitlementTypeList?.find {
      it == type
    }
    return entitlement != null
}

fun Content.shouldNavigateToPlayer(): Boolean {
    // clip must be non-null or this throws. A MEDIA entitlement is required, together with a clip
    // or a type outside the content-page list.
    return (clip!! && hasEntitlementWithType(Entitlement.Type.MEDIA)) || (!isContentPageType() && hasEntitlementWithType(Entitlement.Type.MEDIA))
}

fun Content.shouldNavigateToEmbeddedPlayer(): Boolean {
    return (clip!! && hasEntitlementWithType(Entitlement.Type.EMBEDDED)) || (!isContentPageType() && hasEntitlementWithType(Entitlement.Type.EMBEDDED))
}

/**
 * True when bootstrap, clientConfig or enableContentPage is null, or when the list contains the
 * content type's name.
 */
fun Content.isContentPageType(): Boolean {
    return (ExpRuntimeDataManager.bootstrap?.clientConfig?.enableContentPage == null)
            || (ExpRuntimeDataManager.bootstrap?.clientConfig?.enableContentPage?.contains(contentType.name) ?: true)
}
