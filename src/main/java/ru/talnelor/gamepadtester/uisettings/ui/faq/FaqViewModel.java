package ru.talnelor.gamepadtester.uisettings.ui.faq;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.b.h;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ru.talnelor.gamepadtester.appresources.JsonConverter;
import ru.talnelor.gamepadtester.appresources.generics.AndroidStateViewModel;
import ru.talnelor.gamepadtester.layout.FileUtils;
import ru.talnelor.gamepadtester.layout.LayoutManager;
import ru.talnelor.gamepadtester.uisettings.ResourceIds;
import ru.talnelor.gamepadtester.uisettings.items.FaqQuestionItem;
import ru.talnelor.gamepadtester.uisettings.data.SettingsItem;

/**
 * Reads the FAQ list from a raw JSON resource once per view model. Each entry is exposed as a
 * FaqQuestionItem keyed by its position.
 */
public class FaqViewModel extends AndroidStateViewModel {
	public final h<FaqQuestionItem> faqLiveData;

	private List<SettingsItem> faqList;

	public FaqViewModel(Application application) {
		super(application);

		faqList = null;
		faqLiveData = new h<>();

		// Order matters: populateFaqs reads faqList, which loadFaqs fills. Reversed,
		// faqList.size() would run on null.
		loadFaqs(application);
		populateFaqs();
	}

	// Substitutes the app directory for the placeholder in the FAQ summaries
	private void replaceRootPath(Application application) {
		// Without a ManagerProvider application, summaries keep the placeholder text.
		if (application instanceof LayoutManager.ManagerProvider) {

			final LayoutManager manager = ((LayoutManager.ManagerProvider) application).getManager();

			for (SettingsItem item : faqList) {
				if (item.summary != null && item.summary.contains("$rootGamepadTester")) {
					item.summary = item.summary.replace("$rootGamepadTester",
							manager.getAppDir().getAbsolutePath());
				}
			}
		}
	}

	private void populateFaqs() {
		if (faqLiveData.b() == 0) {
			for (int i = 0; i < faqList.size(); i++) {
				// Each item gets its list index, the same key it is stored under.
				FaqQuestionItem item = new FaqQuestionItem(i, faqList.get(i));

				faqLiveData.b(i, item);
			}
		}
	}

	public void loadFaqs(Application application) {
		if (faqList == null) {
			String json = null;

			try {
				json = FileUtils.readStream(application.getResources().openRawResource(
						ResourceIds.RawIds.faq));
			} catch (IOException e) {
				e.printStackTrace();
			}

			// An application that is not a JsonConverter gets an empty list, so no questions are
			// shown.
			faqList = application instanceof JsonConverter ?
					((JsonConverter) application).fromJson(json, new com.google.gson.b.a<ArrayList<SettingsItem>>() {}.b()) :
					new ArrayList<SettingsItem>();
		}

		// This runs on every call, even when faqList was already loaded. A replaced summary no
		// longer contains the placeholder, so it is not rewritten twice.
		replaceRootPath(application);
	}

	@Override
	public void init(Intent intent) {

	}

	@Override
	public void restoreState(Bundle savedState) {

	}

	@Override
	public void saveState(Bundle outState) {

	}
}
