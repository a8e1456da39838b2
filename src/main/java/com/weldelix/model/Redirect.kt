/*
 * Describes a navigation target as a string tag plus an optional payload. Each companion factory
 * fills only the fields its kind of target needs and leaves the rest null. Callers then tell the
 * kinds apart with isTag, which compares the tag against the constants or against whatever tag was
 * passed in.
 */
package com.weldelix.model

import com.melvaria.tbxplayer.model.TbxPlayerParams

class Redirect(
    type: String,
    val sectionLink: String?,
    val title: String?,
    val contentId: String?,
    val tbxPlayerParams: TbxPlayerParams? = null,
    val ctaItem: CTAItem? = null
) {
    companion object {
        const val FICHA = "ficha"
        const val LOGIN_SCREEN = "login_screen"
        const val SUBSCRIPTION_FLOW = "subscription"

        fun toPlayer(tag: String, params: TbxPlayerParams) =
            Redirect(
                tag,
                null,
                null,
                null,
                params
            )

        fun toSection(tag: String, sectionLink: String?, title: String?) =
            Redirect(
                tag,
                sectionLink,
                title,
                null
            )

        fun toContent(tag: String, title: String?, contentId: String) =
            Redirect(
                tag,
                null,
                title,
                contentId
            )

        fun toCtaItem(tag: String, ctaItem: CTAItem) =
            Redirect(
                tag,
                null,
                null,
                null,
                ctaItem = ctaItem
            )

        fun toSubscriptionFlow() =
            Redirect(SUBSCRIPTION_FLOW, null, null, null)

        fun toLoginScreen() =
            Redirect(LOGIN_SCREEN, null, null, null)
    }

    /**
     * Copies the constructor's type parameter. isTag does an exact, case-sensitive comparison
     * against it.
     */
    val tag: String = type
    fun isTag(name: String) = this.tag == name
}
