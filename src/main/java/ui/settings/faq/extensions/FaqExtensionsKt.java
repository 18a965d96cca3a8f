/*
 * Loads the FAQ entries from the raw faq resource: the whole stream is read as text and parsed by
 * one shared Gson instance into a list of AnswerQuestion.
 */
package ui.settings.faq.extensions;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import faqres.Raw;

import ioutils.StreamUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ui.settings.faq.data.AnswerQuestion;
import ui.settings.faq.ui.FaqViewModel;

public abstract class FaqExtensionsKt {
    private static final Gson gson;

    static {
        gson = new GsonBuilder().create();
    }

    public static final List<AnswerQuestion> loadFaqs(FaqViewModel faqViewModel) {
        Intrinsics.checkNotNullParameter(faqViewModel, "<this>");
        InputStream faqStream = faqViewModel.getApplication().getResources().openRawResource(Raw.faq);
        Intrinsics.checkNotNullExpressionValue(faqStream, "application.resources.openRawResource(R.raw.faq)");
        // The anonymous TypeToken keeps the element type at runtime, so Gson builds AnswerQuestion
        // objects instead of generic maps; a null parse result fails the check below.
        Object result = gson.fromJson(StreamUtils.readText(faqStream), new TypeToken<ArrayList<AnswerQuestion>>() {
        }.getType());
        Intrinsics.checkNotNullExpressionValue(result, "gson.fromJson(json, type)");
        return (List) result;
    }
}
