/*
 * Holds the "self" and "next" links of a highlights page.
 */
package com.valroto.olympics.utils.services.mulesoft.api.highlights

class Links (

    var self: Link,
    var next: Link

)
