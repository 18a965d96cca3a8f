/*
 * Loads the About text. onLoad reads a raw text resource, substitutes the app's version name for
 * the literal placeholder $appVersionName, and stores the result in the entity's content field,
 * which the fragment's binding shows.
 */
package ru.talnelor.gamepadtester.uisettings.ui.about;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ru.talnelor.gamepadtester.appresources.view.AppUtils;
import ru.talnelor.gamepadtester.appresources.view.EntityViewModel;
import ru.talnelor.gamepadtester.core.FileIo;
import ru.talnelor.gamepadtester.databinding3.LayoutIds2;
import ru.talnelor.gamepadtester.uisettings.entity.AboutEntity;

public final class AboutViewModel extends EntityViewModel<AboutEntity, AboutState, Object>
{

	public AboutViewModel(Application application, SavedStateHandle stateHandle)
	{
		// Gives the base class a key string and the singleton Content as the initial state.
		super(application, stateHandle, "about_entity", AboutState.Content.instance);
		Intrinsics.checkNotNullParameter(application, "application");
		Intrinsics.checkNotNullParameter(stateHandle, "stateHandle");
	}

	@Override
	public void onLoad()
	{
		// Set before the read, so it stays true even when the read fails.
		getEntity().setLoaded(true);
		String content = null;
		try
		{
			Application application = getApplication();
			Intrinsics.checkNotNullExpressionValue(application, "getApplication<Application>()");
			content = FileIo.readText(application.getResources().openRawResource(LayoutIds2.about));
			Intrinsics.checkNotNullExpressionValue(content, "about");
			String appVersionName = AppUtils.getVersionName(getApplication());
			Intrinsics.checkNotNullExpressionValue(appVersionName, "ConstView.getAppVersionName(getApplication())");
			// A case-sensitive replace of every occurrence. For example, "Version $appVersionName"
			// with version name 1.2 becomes "Version 1.2".
			content = StringsKt.replace(content, "$appVersionName", appVersionName, false);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		// If an IOException is thrown before the text is assigned, content is still null and null
		// is stored.
		getEntity().getContent().set(content);
	}

	@Override
	public AboutEntity createDefaultEntity()
	{
		return new AboutEntity();
	}
}
