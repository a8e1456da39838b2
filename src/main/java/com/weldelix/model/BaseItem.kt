/*
 * Declares an empty open class with no members, so it can be subclassed.
 */
package com.weldelix.model

open class BaseItem
