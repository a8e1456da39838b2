package com.valroto.multisports.network.json

/**
 * The "_links" of a paged answer (self, next) is the same object as the highlights one.
 */
typealias Links = com.valroto.olympics.utils.services.mulesoft.api.highlights.Links

/**
 * One link of "_links", its href as received.
 */
typealias Link = com.valroto.olympics.utils.services.mulesoft.api.highlights.Link
