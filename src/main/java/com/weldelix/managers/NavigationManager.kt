package com.weldelix.managers

import androidx.appcompat.app.AppCompatActivity
import com.weldelix.R
import com.weldelix.action.navigation.LaunchNavHostedFragmentAction
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.model.Redirect
import com.weldelix.model.TbxNavItem

/**
 * Clase para encapsular la lógica de apilamiento-desapilamiento
 * de ítems en la navegación del programa
 */
object NavigationManager {

    /** Número de pantallas de contenido o secciones consecutivas que se conservan tras la más reciente */
    private const val MAX_CONTENT_PAGES = 3

    /**
     * Ordered oldest first; the oldest non-persistent item is trimmed when the stack overflows and
     * the last index is the most recent screen.
     */
    private var stack: ArrayList<TbxNavItem> = arrayListOf()

    /**
     * Set on every stackNewItem call that passes the duplicate and _blank checks, even when the
     * item itself is not pushed.
     */
    var currentNavItem: TbxNavItem? = null
        private set

    /**
     * Redirección pendiente de ejecutar
     */
    var pendingRedirect: Redirect? = null

    /**
     * Devuelve true si hay una redirección pendiente
     */
    fun isPendingRedirect(): Boolean {
        return pendingRedirect != null
    }

    /**
     * Devuelve la redirección pendiente (si la hay) y limpia la variable correspondiente
     * @return objeto Redirect pendiente o null si no se encontraba ninguno
     */
    fun consumePendingRedirect(): Redirect? {
        // Read then clear, so a second call returns null until a new redirect is set.
        val pending = pendingRedirect
        pendingRedirect = null
        return pending
    }

    /**
     * Comprueba si hay alguna redirección pendiente para un tag concreto
     */
    fun isPendingRedirectWithTag(tag: String): Boolean {
        return pendingRedirect?.isTag(tag) == true
    }

    /**
     * Devuelve la cantidad total de ítems en la pila
     */
    val stackCount: Int
        get() = stack.size

    /**
     * Devuelve el último ítem de la pila (si no hay ninguno, devuelve null)
     */
    val lastItem: TbxNavItem?
        get() = if (stack.isEmpty()) {
            null
        } else {
            stack.last()
        }

    /**
     * Calcula el número de ítems apilados cuyo campo persistent es false,
     *  para contabilizarlos aparte cuando se va a apilar un nuevo ítem
     *  y que el total no supere 5
     */
    private val noPersistentStackedCount: Int
        get() = stack.filter { !it.persistent }.count()

    /**
     * Stackear un nuevo ítem en la pila de registro de ítems de navegación
     * @param item Nuevo ítem a apilar
     */
    fun stackNewItem(item: TbxNavItem) {
        // Comprobar por duplicados para ítems pages con mismos
        // IDs en su bundle
        if (isNewItemDuplicated(item)) {
            // Ya existe en pila, su registro no debe recrearse
            return
        }

        // No apilar ítems cuyo target sea _blank; se elimina el último ítem apilado
        if (item.bundle["target"] == "_blank") {
            // A _blank item is never pushed and also removes the previous top, so the screen it
            // opens from leaves the history.
            removeLastItemStacked()
            return
        }
        val isEmptyStack = stack.isEmpty()
        val isBackNav = item.bundle.getBoolean("isBack", false)
        // A null last name on a non-empty stack compares against the new name directly.
        val itemNameIsDifferent = checkIfNamesDoNotMatch(item.name, lastItem?.name)
        // Si la pila está vacía se apila el nuevo ítem; si no, solo
        // cuando no se está en caso de retroceso y su nombre es diferente
        // con respecto al último ítem de la pila (o es una ficha o una sección)
        if (isEmptyStack) {
            stack.add(item)
        } else if (!isBackNav && itemNameIsDifferent) {
            stack.add(item)
            removeExtraContentPageIfNeeded()
            removeExtraSectionIfNeeded()
        }
        // Eliminar el ítem más viejo si hay más de 5 ítems no persistentes apilados
        if (noPersistentStackedCount > 5) {
            removeOldestItem()
        }

        // Almacenar el nuevo ítem como activo en navegación
        currentNavItem = item
    }

    fun removeLastItemStacked() {
        if (stack.isNotEmpty()) {
            stack.removeAt(stack.size - 1)
        }
    }

    fun clearStack() {
        stack.clear()
    }

    private fun removeOldestItem() {
        // Only called when more than 5 non-persistent items are stacked; the oldest of them is removed.
        val oldestIndex = stack.indexOfFirst { !it.persistent }
        if (oldestIndex >= 0) {
            stack.removeAt(oldestIndex)
        }
    }

    private fun checkIfNamesDoNotMatch(newItemName: String?, lastItemInStackName: String?): Boolean {
        val namesDoNotMatch = newItemName != lastItemInStackName
        // Equal names normally block the push, but a repeated ficha or section is still stacked;
        // two nulls count as equal.
        return if (!namesDoNotMatch && (newItemName == "ficha" || newItemName == "section")) {
            // En este caso los nombres coinciden, pero las fichas
            // y las secciones se apilan igualmente
            true
        } else {
            namesDoNotMatch
        }
    }

    /**
     * Si los últimos ítems de la pila (MAX_CONTENT_PAGES + 1) son todos
     * pantallas de contenido, elimina la más antigua de ellas
     */
    private fun removeExtraContentPageIfNeeded() {
        // Needs at least MAX_CONTENT_PAGES + 2 items; with 3 that is 5, so the four newest plus an
        // older one remain after trimming.
        if (stack.size > MAX_CONTENT_PAGES + 1) {
            val firstContentPageIndex = stack.lastIndex - MAX_CONTENT_PAGES
            // Walks from the newest item back to the fourth newest; any non-content page stops the
            // scan and nothing is removed.
            for (i in stack.lastIndex downTo firstContentPageIndex) {
                if (!stack[i].isContentPage()) {
                    return
                } else if (i == firstContentPageIndex) {
                    // With 6 items the window is indices 5 down to 2, so index 2 is dropped and
                    // the three newest content pages remain.
                    stack.removeAt(firstContentPageIndex)
                    return
                }
            }
        }
    }

    /**
     * Si los últimos ítems de la pila (MAX_CONTENT_PAGES + 1) son todos
     * secciones, elimina la más antigua de ellas
     */
    private fun removeExtraSectionIfNeeded() {
        if (stack.size > MAX_CONTENT_PAGES + 1) {
            // Same window as for content pages, but every item in it must be a section.
            val firstContentPageIndex = stack.lastIndex - MAX_CONTENT_PAGES
            for (i in stack.lastIndex downTo firstContentPageIndex) {
                if (!stack[i].isSection()) {
                    return
                } else if (i == firstContentPageIndex) {
                    stack.removeAt(firstContentPageIndex)
                    return
                }
            }
        }
    }

    /**
     * Comprueba si el último ítem en la pila es un ítem content_page
     * y, en ese caso, lo elimina antes de abrir el player
     */
    fun removeContentPageBeforeStartingPlayerIfNeeded() {
        val stackEndItem = stack.lastOrNull()
        if (stackEndItem != null && stackEndItem.type == TbxNavItem.TbxNavItemType.CONTENT_PAGE) {
            removeLastItemStacked()
        }
    }

    private fun isNewItemDuplicated(newItem: TbxNavItem): Boolean {
        return if (stack.isEmpty()) {
            false
        } else {
            val lastStackItem: TbxNavItem? = stack.lastOrNull()
            // El último elemento solo se comparará si el ítem en la pila
            // y el ítem apilado son ambos ítems del tipo content_page
            // (se comparan sus bundles, y en este caso sus IDs en los bundles)
            if (lastStackItem != null && lastStackItem.isContentPage() && newItem.isContentPage()) {
                // Two content pages with no id, or a null id on either side, are never treated as
                // duplicates.
                val lastId = lastStackItem.bundle.getString("id")
                val newId = newItem.bundle.getString("id")
                lastId != null && newId != null && lastId == newId
            } else {
                false
            }
        }
    }

    /**
     * Devuelve la ruta de la sección de inicio o, si no hay ninguna,
     * la url de la primera sección del bootstrap
     */
    fun getHomeSectionUrlOrTheFirst(): String? {
        val singleSection = ExpRuntimeDataManager.getHomeSectionPath()
        // A blank home path is treated like a missing one and falls back to the first bootstrap
        // section.
        val result = if (!singleSection.isNullOrBlank()) {
            // Sección de inicio indicada
            singleSection
        } else {
            // Sin sección de inicio: la primera del listado de secciones
            val firstSection = ExpRuntimeDataManager.bootstrap?.initialData?.sections?.result?.firstOrNull()
            // Null when the bootstrap, its section list or the first section's url is missing.
            firstSection?.url
        }
        return result
    }

    fun launchLoginScreen(activity: AppCompatActivity) {
        LaunchNavHostedFragmentAction.showGraph(activity, R.navigation.nav_graph)
    }

    fun launchFullScreenPlayer(activity: AppCompatActivity) {
        LaunchNavHostedFragmentAction.showGraph(
            activity,
            R.navigation.nav_graph,
            R.id.nav_fullscreen_player
        )
    }

}
