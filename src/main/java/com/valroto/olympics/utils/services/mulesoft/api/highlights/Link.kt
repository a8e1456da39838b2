/*
 * One hyperlink from the response, holding only its href string.
 */
package com.valroto.olympics.utils.services.mulesoft.api.highlights

class Link (

    var href: String

)
