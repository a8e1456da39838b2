/*
 * Shows the selected country's flag and name, and opens a country picker dialog when tapped. The
 * host gives the list through countryList, which also preselects the first entry. The host also
 * supplies, through the listener, the fragment manager used to show the dialog, and it is told of
 * each pick. In the layout editor, fixed sample content is shown and no click handling is set.
 */
package com.weldelix.view.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.weldelix.R
import com.weldelix.expcore.extension.loadFlagImage
import com.weldelix.expcore.model.unity.bootstrap.Country
import com.weldelix.view.ui.dialog.DialogCountrySelector

class TbxCountrySelector : ConstraintLayout {

    constructor(context: Context) : super(context) {
        setUp()
    }
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        setUp()
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        setUp()
    }

    /**
     * Both methods matter: without a fragment manager, a tap does nothing and onCountrySelected is
     * never called.
     */
    interface ITbxCountrySelectorListener {
        fun onCountrySelected(country: Country)
        fun getFragmentManager(): FragmentManager?
    }

    var listener: ITbxCountrySelectorListener? = null

    private lateinit var flagView: ImageView
    private lateinit var countryName: TextView
    private lateinit var selectorArrow: ImageView

    /**
     * An empty list gives a null selection, which clears the name and passes a null code to the
     * flag loader.
     */
    var countryList: ArrayList<Country>? = null
        set(value) {
            field = value
            countrySelected = field?.firstOrNull()
        }
    /**
     * These setters use the lateinit views. The initializers write the fields directly, and setUp
     * runs in the constructor body before any caller can assign.
     */
    var countrySelected: Country? = null
        set(value) {
            field = value
            countryName.text = field?.name ?: ""
            flagView.loadFlagImage(field?.shortCode)
        }

    private fun setUp() {
        inflate(context, R.layout.tbx_country_selector, this)
        flagView = findViewById(R.id.tbxCountrySelectorSelectFlag)
        countryName = findViewById(R.id.tbxCountrySelectorName)
        selectorArrow = findViewById(R.id.tbxCountrySelectorArrow)

        if (!isInEditMode) {
            setOnClickListener {
                // Both values are copied to locals so they can be null-checked once. If either is
                // null, the tap is ignored.
                val list = countryList
                val fragM = this.listener?.getFragmentManager()
                if (list != null && fragM != null) {
                    DialogCountrySelector(list) { country ->
                        listener?.onCountrySelected(country)
                        countrySelected = country
                    }.show(fragM, "dialogSelectCountry")
                }
            }
        }
        else {
            countryName.text = "Argentina"
            flagView.setImageResource(R.drawable.flag_ar)
        }
    }
}
