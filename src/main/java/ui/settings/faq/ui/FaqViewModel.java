/*
 * Builds the FAQ list content. onCreateView loads question/answer pairs, replaces the file-root
 * placeholder in answers with paths from the injected FileManager, then refills the adapter with
 * QuestionObservable items numbered from 0. The adapter lives as long as the view model, so a
 * recreated fragment view reuses it, and clearing before refilling keeps repeated calls from
 * adding duplicates.
 */
package ui.settings.faq.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import adapter.FaqAdapter;

import org.koin.java.KoinJavaComponent;

import java.io.File;
import java.util.List;

import kotlin.Lazy;
import kotlin.text.StringsKt;

import ru.belvetro.libmvi.BaseViewModel;
import ru.talnelor.gamepadtester.core.FileManager;

import ui.settings.faq.data.AnswerQuestion;
import ui.settings.faq.extensions.FaqExtensionsKt;
import ui.settings.faq.observables.QuestionObservable;

/**
 * ViewModel class responsible for managing the FAQ screen data and interactions.
 *
 * @property adapter Adapter for displaying the FAQ items in an expandable list.
 */
public final class FaqViewModel extends BaseViewModel<FaqEntity, FaqState, FaqEvent> {

    /**
     * Koin resolves FileManager lazily, only when an answer first contains the placeholder.
     */
    @NonNull
    private final Lazy<FileManager> fileManagerDelegate = KoinJavaComponent.inject(FileManager.class);

    private FileManager getFileManager() {
        return fileManagerDelegate.getValue();
    }

    @NonNull
    private final FaqAdapter adapter = new FaqAdapter();

    @NonNull
    public final FaqAdapter getAdapter() {
        return adapter;
    }

    // Вернуть новую сущность: make sure to override this method in each BaseViewModel subclass for each new Entity
    @NonNull
    @Override
    public FaqEntity getNewEntity() {
        return new FaqEntity();
    }

    public FaqViewModel(@NonNull final Application application, @NonNull final SavedStateHandle stateHandle) {
        // The screen starts in FaqState.Nothing, the only state defined.
        super(application, stateHandle, "faq_entity", FaqState.Nothing.INSTANCE);
    }

    // Replaces the placeholder in the answers with the absolute paths of the file manager's files
    private void replaceRootPlaceholders(@NonNull final List<AnswerQuestion> list) {
        for (AnswerQuestion answerQuestion : list) {
            // The match is case-sensitive. With files /a and /b the builder holds "/a \n\n/b
            // \n\n", trimmed to "/a \n\n/b", which replaces each occurrence; with no files the
            // placeholder becomes an empty string.
            if (StringsKt.contains(answerQuestion.getAnswer(), VAR_ROOT_GAMEPADTESTER, false)) {
                StringBuilder sb = new StringBuilder();
                for (File file : getFileManager().listFiles()) {
                    sb.append(file.getAbsolutePath()).append(" \n\n");
                }
                answerQuestion.setAnswer(StringsKt.replace(answerQuestion.getAnswer(), VAR_ROOT_GAMEPADTESTER, StringsKt.trim(sb.toString()).toString(), false));
            }
        }
    }

    @Override
    public void onCreateView() {
        final List<AnswerQuestion> faqs = FaqExtensionsKt.loadFaqs(this);

        replaceRootPlaceholders(faqs);

        adapter.getItems().clear();
        long id = 0L;
        for (AnswerQuestion answerQuestion : faqs) {
            // Ids follow list order: 0, 1, 2 and so on.
            adapter.getItems().add(new QuestionObservable(id, answerQuestion.getQuestion(), answerQuestion.getAnswer()));
            id++;
        }
        // Notified once after all items are added, so the list redraws a single time.
        adapter.notifyDataSetChanged();
    }

    public static final class Companion {
        private Companion() {
        }
    }

    private static final String VAR_ROOT_GAMEPADTESTER = "$rootGamepadTester";

    @NonNull
    public static final Companion Companion = new Companion();

}
