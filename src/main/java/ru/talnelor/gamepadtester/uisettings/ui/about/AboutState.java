/*
 * Holds the view states of the About screen. Content is the one state defined here: a singleton
 * given to the view model as its starting state.
 */
package ru.talnelor.gamepadtester.uisettings.ui.about;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.talnelor.gamepadtester.appresources.view.ViewState;

public abstract class AboutState implements ViewState
{

	private AboutState() {}

	public AboutState(DefaultConstructorMarker marker)
	{
		this();
	}


	public static final class Content extends AboutState
	{

		/**
		 * Shared by every AboutViewModel, which is possible because it carries no data.
		 */
		public static final AboutState.Content instance = new AboutState.Content();

		private Content()
		{
			super(null);
		}

	}

}
