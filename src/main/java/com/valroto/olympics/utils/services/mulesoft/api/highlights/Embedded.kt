/*
 * Wraps the list of highlight events found under the "_embedded" JSON key.
 */
package com.valroto.olympics.utils.services.mulesoft.api.highlights

import com.valroto.olympics.EPG.model.Event

class Embedded (

    var highlights: List<Event>

) {
}
