package com.weldelix.managers

import android.net.Uri
import com.weldelix.MainActivity
import com.weldelix.event.OnLoadToActivity
import com.weldelix.utils.ContentFilter

/**
 * Clase para almacenar datos de último filtro activo en fragment de búsqueda
 * y funciones afines
 */
object SearchManager {

    /**
     * Último parámetro de query establecido en la pantalla de búsqueda
     */
    var currentQuery: String? = null

    /**
     * Objeto para almacenar en memoria el valor de filtrado activo
     * para la búsqueda realizada
     */
    var currentFilter: ContentFilter = ContentFilter()

    /**
     * Crea una búsqueda limpia sin ninguna condicional (filtro)
     */
    private fun createCleanTextSearchQuery(text: String): String {
        // Solo se añaden los parámetros de la query
        val builder = Uri.Builder()
        builder.appendQueryParameter("text", text)
        return builder.build().toString()
    }

    /**
     * Realiza la búsqueda con la query del filtro activo
     */
    private fun searchTextWithFiltersSearchQuery(mainActivity: MainActivity) {
        // Builds the request from the full current filter, unlike the text-only query shown when
        // the search is opened.
        mainActivity.getContents(currentFilter.getQueryForCurrentFilter(), false)
    }

    /**
     * Sustituye el filtro de búsqueda activo por el indicado
     */
    fun restoreSearchFilters(searchFilters: ContentFilter) {
        currentFilter = searchFilters
    }

    /**
     * Limpia el filtro existente de búsqueda
     */
    fun cleanCurrentSearchParams() {
        currentFilter = ContentFilter()
    }

    /**
     * Carga un texto para realizar una nueva búsqueda limpia,
     * sin filtros.
     * @param text Texto con el que buscar
     */
    fun makeNewCleanSearch(text: String, mainActivity: MainActivity) {
        // Replaces the filter first so text, page and participant start from a new ContentFilter.
        cleanCurrentSearchParams()
        currentFilter.text = text
        currentFilter.participant = null
        currentFilter.page = 1
        // The query carries only the text parameter, so the display query ignores any other filter
        // fields.
        val query = createCleanTextSearchQuery(text)
        currentQuery = query
        mainActivity.showSearchFragment(query)
    }

    /**
     * Realiza una nueva búsqueda previa, pero cambiando el flag de
     * ordenación de los ítems devueltos en el listado
     * @param orderType Nuevo patrón de ordenación
     */
    fun makeSearchWithDifferentOrderType(orderType: String, mainActivity: MainActivity) {
        currentFilter.orderType = orderType
        currentFilter.page = 1
        // Only order and page change; the text and other filter values from the previous search
        // are kept.
        searchTextWithFiltersSearchQuery(mainActivity = mainActivity)
    }

    /**
     * Calcula la búsqueda correspondiente a cargar, cambiando
     * el número de página en la query guardada
     */
    fun searchNextPage(mainActivity: MainActivity) {
        val pageActual = currentFilter.page
        // Advances the shared filter before the request, so a failed load still leaves the page
        // incremented.
        currentFilter.page = pageActual + 1
        searchTextWithFiltersSearchQuery(mainActivity)
    }

    /**
     * Realiza una nueva búsqueda sobre la base del texto indicado
     */
    fun searchFromContentPage(searchText: String, listener: OnLoadToActivity) {
        val builder = Uri.Builder()
        builder.appendQueryParameter("text", searchText)
        cleanCurrentSearchParams()
        // The filter is reset twice; text is the only field set afterwards.
        currentFilter = ContentFilter()
        currentFilter.text = searchText
        val query = builder.build().toString()
        // The same text-only query goes to both the contents load and the participant search.
        listener.getContents(query, true)
        listener.searchParticipant(builder.build().toString())
    }

}
