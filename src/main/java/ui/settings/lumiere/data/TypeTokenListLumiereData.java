/*
 * Captures the generic type List<? extends LumiereItem> for Gson deserialization.
 */
package ui.settings.lumiere.data;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.LumiereItem;

public final class TypeTokenListLumiereData extends TypeToken<List<? extends LumiereItem>> {

}
