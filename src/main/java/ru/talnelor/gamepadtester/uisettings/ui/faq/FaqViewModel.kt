/*
 * Loads a list of key/value FAQ entries from a raw JSON resource, replaces a root-folder token in
 * their values with the app directory's absolute path, and wraps each entry in a position-keyed
 * group item for an expandable adapter. onLoad sets the order: parse and substitute, fill the
 * sparse array, then notify the adapter. The adapter and faqItems share that one array, so filling
 * it updates both.
 */
package ru.talnelor.gamepadtester.uisettings.ui.faq

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.collection.SparseArrayCompat
import com.google.gson.reflect.TypeToken
import java.io.IOException
import ru.talnelor.gamepadtester.appresources.view.EntityViewModel
import ru.talnelor.gamepadtester.core.FileIo
import ru.talnelor.gamepadtester.core.FileManager
import ru.talnelor.gamepadtester.databinding3.LayoutIds2
import ru.talnelor.gamepadtester.ui.adapter.ExpandableAdapter
import ru.talnelor.gamepadtester.ui.item.GamepadGroupItem
import ru.talnelor.gamepadtester.model.KeyValueEntry
import ru.talnelor.gamepadtester.uisettings.entity.FaqEntity
import ru.talnelor.gamepadtester.util.JsonConverter

class FaqViewModel(application: Application, stateHandle: SavedStateHandle) : EntityViewModel<FaqEntity, FaqState, Any>(
    application,
    stateHandle,
    "faq_entity",
    FaqState.Content.instance
) {

    private val rootToken = "\$rootGamepadTester"

    private var items: List<KeyValueEntry>? = null

    /**
     * Values without the token, and null values, stay as they are.
     */
    private fun replaceRootPlaceholders(fileManager: FileManager) {
        items?.let {
            for (item in it) {
                val value = item.value
                if (value == null) continue
                if (value.contains(rootToken)) {
                    item.value = value.replace(rootToken, fileManager.appDir.absolutePath)
                }
            }
        }
    }

    private val itemStates = SparseArrayCompat<GamepadGroupItem>()
    val adapter = ExpandableAdapter(itemStates)

    /**
     * The question items keyed by position, for the screens that build their own adapter.
     */
    @JvmField
    val faqItems: SparseArrayCompat<GamepadGroupItem> = itemStates

    private fun populateItemStates() {
        // Filling only an empty array keeps repeated onLoad calls from adding items twice; each
        // key equals the entry's list index.
        if (itemStates.size() == 0) {
            items?.let {
                for (i in it.indices) {
                    val entry = it[i]
                    val item = GamepadGroupItem(i, entry)
                    itemStates.put(i, item)
                }
            }
        }
    }

    override fun onLoad() {
        entity.loaded = true
        getApplication<Application>().let {
            // The Application must implement JsonConverter, or this cast throws
            // ClassCastException.
            loadFaqItems(it, it as JsonConverter)
        }
        populateItemStates()
        adapter.notifyDataSetChanged()
    }

    override fun createDefaultEntity() = FaqEntity()

    fun loadFaqItems(application: Application, parser: JsonConverter) {
        // Parsing runs once; later calls reuse the parsed list.
        if (items == null) {
            var json: String? = null
            try {
                json = FileIo.readAll(application.resources.openRawResource(LayoutIds2.faq))
            } catch (e: IOException) {
                // If reading fails, json stays null and the parser gets null.
                e.printStackTrace()
            }
            items = parser.fromJson<List<KeyValueEntry>>(json, FaqListTypeToken().type)
        }

        // Replace $root folders with absolute path
        val fileManager = (application as FileManager.FileManagerProvider).fileManager
        // This runs on every call; once the token has been replaced, it no longer matches
        // anything.
        replaceRootPlaceholders(fileManager)
    }

    /**
     * Subclassing TypeToken keeps the generic element type, which a plain class object would lose.
     */
    class FaqListTypeToken internal constructor() : TypeToken<ArrayList<KeyValueEntry>>()
}
