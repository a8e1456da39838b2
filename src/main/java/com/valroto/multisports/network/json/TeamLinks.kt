/*
 * Groups six Link values for a team's related resources.
 */
package com.valroto.multisports.network.json

class TeamLinks(
    val self: Link,
    val players: Link,
    val stats: Link,
    val matches: Link,
    val injuries: Link,
    val transfers: Link
)
