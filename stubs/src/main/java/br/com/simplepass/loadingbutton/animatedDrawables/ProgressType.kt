// Stand-in for loading-button-android's ProgressType (the library is not served by the registry).
package br.com.simplepass.loadingbutton.animatedDrawables

enum class ProgressType {
    DETERMINATE, INDETERMINATE
}
