/*
 * Fills a spinner with a list of names and normalises stick axes.
 */
package extensions

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Spinner
import util.StickAxis
import util.normalizeAxis

fun Spinner.setupSpinner(context: Context, names: List<String>) {
    // Closed, the spinner uses the simple item row; opened, it uses the dropdown row.
    adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, names).apply {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}

/**
 * Brings the value set by onChangeValue into the range the stick view draws.
 */
fun StickAxis.update() = normalizeAxis(this)
