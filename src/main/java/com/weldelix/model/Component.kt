package com.weldelix.model

import com.google.gson.annotations.SerializedName
import com.weldelix.expcore.model.unity.bootstrap.Life
import com.weldelix.expcore.model.unity.bootstrap.Schedule
import java.util.Locale

class Component {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("lazyLoadItems")
    var isLazyLoadItems: Boolean = false

    @SerializedName("visible")
    var isVisible: Boolean = false

    @SerializedName("parentComponent")
    var parentComponent: String? = null

    @SerializedName("items")
    var items: ArrayList<Item> = arrayListOf()

    @SerializedName("life")
    var life: Life? = null
        private set

    @SerializedName("schedule")
    var schedule: Schedule? = null
        private set

    @SerializedName("componentParameters")
    var parameters: ComponentParameters? = null

    @SerializedName("componentType")
    var componentType: Type? = null

    enum class Type {
        @SerializedName(value = "grid", alternate = ["GRID"])
        GRID,

        @SerializedName(value = "carousel", alternate = ["CAROUSEL"])
        CAROUSEL,

        @SerializedName(value = "gallery_wall", alternate = ["GALLERY_WALL"])
        GALLERY_WALL,

        @SerializedName(value = "section_nav", alternate = ["SECTION_NAV"])
        SECTION_NAV,

        @SerializedName(value = "banner", alternate = ["BANNER"])
        BANNER,

        @SerializedName(value = "sections", alternate = ["SECTIONS"])
        SECTIONS,

        @SerializedName(value = "epg_grid", alternate = ["EPG_GRID"])
        EPG_GRID,

        @SerializedName(value = "calendar", alternate = ["CALENDAR"])
        CALENDAR,

        @SerializedName(value = "mini_calendar", alternate = ["MINI_CALENDAR"])
        MINI_CALENDAR,

        @SerializedName(value = "content_grid", alternate = ["CONTENT_GRID"])
        CONTENT_GRID,

        @SerializedName(value = "html", alternate = ["HTML"])
        HTML,

        @SerializedName(value = "iframe", alternate = ["IFRAME"])
        IFRAME,

        @SerializedName(value = "live_next", alternate = ["LIVE_NEXT"])
        LIVE_NEXT,

        @SerializedName(value = "live_now", alternate = ["LIVE_NOW"])
        LIVE_NOW,

        /**
         * No SerializedName, so JSON values matching none of the listed names do not map here by
         * name.
         */
        UNKNOWN;

        fun isGrid(): Boolean {
            return this == GRID
        }

        fun isCarousel(): Boolean {
            return this == CAROUSEL
        }

        fun isGalleryWall(): Boolean {
            return this == GALLERY_WALL
        }

        fun isSectionNav(): Boolean {
            return this == SECTION_NAV
        }

        fun isBanner(): Boolean {
            return this == BANNER
        }

        fun isEpgGrid(): Boolean {
            return this == EPG_GRID
        }
    }

    fun getType(): String? {
        // The enum name lowercased, for example GALLERY_WALL becomes gallery_wall, matching the
        // serialized values.
        return componentType?.name?.lowercase(Locale.getDefault())
    }

    /**
     * Devuelve el título del componente, si lo hay
     * @return Título del componente (null si no hay ninguno)
     */
    fun getTitle(): String? {
        return parameters?.title
    }

    fun getDaysAfter(): Int {
        // A missing parameter set or value gives 0 days.
        return parameters?.daysAfter ?: 0
    }

    fun getDaysBefore(): Int {
        return parameters?.daysBefore ?: 0
    }

    fun getViewType(): ComponentParameters.ViewType? {
        return parameters?.viewType
    }

    /**
     * Devuelve la url a la que tiene que enlazar la sección
     * @return Url a la que tiene que enlazar la sección en
     * caso de que haya un enlace activo, o null si no
     */
    fun getSectionLinkedUrl(): String? {
        return parameters?.sectionLinked?.url
    }

    fun getSectionLinkedType(): SectionLinked.Type? {
        return parameters?.sectionLinked?.type
    }

    /**
     * Devuelve el tipo de banner del componente
     * @return Cadena con el tipo de banner del componente, o null
     * si no está disponible el dato
     */
    fun getBannerType(): String? {
        return parameters?.bannerType
    }

    /**
     * Devuelve true si la orientación del componente es vertical
     * @return True si es vertical, y false en caso contrario
     */
    fun isVertical(): Boolean {
        return parameters?.orientation == ComponentParameters.OrientationType.VERTICAL
    }

    fun isHighlight(): Boolean {
        return parameters?.isHighlight ?: false
    }

    /**
     * Devuelve true si el tipo de fila es doble o si algún ítem no tiene
     * la imagen que requiere su tipo de fila (poster o thumb)
     * @return Flag
     */
    fun isSimpleToDouble(): Boolean {
        // Without parameters the row type is UNKNOWN, so the result depends only on how UNKNOWN
        // answers the type checks.
        val rowType = parameters?.rowType ?: ComponentParameters.RowType.UNKNOWN
        if (rowType.isDouble) {
            return true
        }
        // Recorrer items comprobando si alguno de ellos no es el tipo que se indica
        for (number in 0..items.size - 1) {
            // Poster rows need poster and simple rows need thumb; the first item lacking its image
            // decides true.
            if ((rowType.isPoster && !items[number].poster) || (rowType.isSimple && !items[number].thumb)) {
                return true
            }
        }
        // Ninguno de tipo diferente, devolver false
        return false
    }

    /**
     * Obtiene el listado de items ordenados
     * junto a su grupo de referencia (clave)
     */
    val sectionNavItemsGroupedAndOrdered: List<Pair<String, Item>> by lazy {
        calculateSectionNavItemsGroupedAndOrdered()
    }

    /**
     * Genera el mapa "interno" que identifica qué ítems contiene
     * cada grupo de ítems en el listado de ítems ordenado del componente
     */
    private fun calculateSectionNavItemsGroupedAndOrdered(): List<Pair<String, Item>> {
        val groupItemsMap: MutableMap<String, MutableList<Item>> = mutableMapOf()
        // Sorting happens before grouping, so items keep their order inside each group.
        val sortedItems: List<Item> = items.sortedBy { it.order }
        sortedItems.forEach { item ->
            val group = item.group ?: ""
            if (groupItemsMap[group].isNullOrEmpty()) {
                groupItemsMap[group] = mutableListOf<Item>()
            }
            groupItemsMap[group]?.add(item)
        }
        val sortedIndexedList = mutableListOf<Pair<String, Item>>()
        // The map keeps insertion order, so groups appear in the order of their lowest-order item,
        // for example orders 1:A, 2:B, 3:A give A, A, B.
        groupItemsMap.forEach { map ->
            map.value.forEach {
                sortedIndexedList.add(Pair(map.key, it))
            }
        }
        return sortedIndexedList
    }
}
