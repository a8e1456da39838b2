package com.bratator;

/**
 * Result of classifying a key in MainActivity, deciding who handles it.
 */
enum KeyAction {
    None,
    NoTV,
    Debug,
    // call super if !PlayerFactory.isFullscreen()
    MediaKey,

}
