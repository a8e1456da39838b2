package com.valroto.multisports.network.json

/**
 * The settings of one tab of a competition screen, one per key of "tabs" in the
 * competitions-tabs answer. Nothing reads a setting of a tab yet: the tabs are only cached by slug
 * (TabsCache) and handed on.
 */
class Tab
