package ru.talnelor.gamepadtester.uisettings.ui.faq

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import b.e.h
import com.google.gson.reflect.TypeToken
import java.io.IOException
import ru.talnelor.gamepadtester.appresources.IJsonParserHolder
import ru.talnelor.gamepadtester.appresources.view.EntityViewModel
import ru.talnelor.gamepadtester.core.FileIo
import ru.talnelor.gamepadtester.core.FileManager
import ru.talnelor.gamepadtester.ui.LayoutIds
import ru.talnelor.gamepadtester.ui.adapter.ExpandableAdapter
import ru.talnelor.gamepadtester.ui.item.GamepadGroupItem
import ru.talnelor.gamepadtester.model.KeyValueEntry
import ru.talnelor.gamepadtester.uisettings.entity.FaqEntity

class FaqViewModel(application: Application, stateHandle: SavedStateHandle) : EntityViewModel<FaqEntity, FaqState, Any>(
    application,
    stateHandle,
    "faq_entity",
    FaqState.Content.instance
) {

    /**
     * The "\$" escape keeps this a literal token rather than a Kotlin string template.
     */
    private val rootToken = "\$rootGamepadTester"

    private var items: List<KeyValueEntry>? = null

    private fun replaceRootPlaceholders(fileManager: FileManager) {
        items?.let {
            for (item in it) {
                val value = item.answer
                if (value == null) continue
                if (value.contains(rootToken)) {
                    // The answer is rewritten in place, so once the token is replaced later calls
                    // find nothing to change.
                    item.answer = value.replace(rootToken, fileManager.rootExternalGamepad.absolutePath)
                }
            }
        }
    }

    private val itemStates = h<GamepadGroupItem>()
    val adapter = ExpandableAdapter(itemStates)

    private fun populateItemStates() {
        if (itemStates.q() == 0) {
            items?.let {
                for (i in it.indices) {
                    val entity = it[i]
                    // The list index serves as both the key and the item's position.
                    val item = GamepadGroupItem(i, entity)
                    itemStates.l(i, item)
                }
            }
        }
    }

    override fun onLoad() {
        entity.loaded = true
        getApplication<Application>().let {
            // Throws ClassCastException if the Application does not implement IJsonParserHolder.
            loadFaqItems(it, it as IJsonParserHolder)
        }
        populateItemStates()
        adapter.notifyDataSetChanged()
    }

    override fun createDefaultEntity() = FaqEntity()

    fun loadFaqItems(application: Application, parser: IJsonParserHolder) {
        // The JSON is parsed only once per ViewModel, but placeholder replacement still runs on
        // every call.
        if (items == null) {
            var json: String? = null
            try {
                json = FileIo.readAll(application.resources.openRawResource(LayoutIds.faq))
            } catch (e: IOException) {
                e.printStackTrace()
            }
            items = parser.fromJson<List<KeyValueEntry>>(json, FaqListTypeToken().type)
        }

        // Replace $root folders with absolute path
        val fileManager = (application as FileManager.Holder).keyLayoutManager
        replaceRootPlaceholders(fileManager)
    }

    /**
     * A subclass keeps the generic ArrayList<KeyValueEntry> type at runtime, which Gson needs to
     * build the list elements.
     */
    class FaqListTypeToken internal constructor() : TypeToken<ArrayList<KeyValueEntry>>()
}
