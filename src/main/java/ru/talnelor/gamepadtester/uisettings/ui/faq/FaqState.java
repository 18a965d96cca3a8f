/*
 * Defines the view states of the FAQ screen. Content, a singleton, is the only state declared here
 * and serves as the starting state.
 */
package ru.talnelor.gamepadtester.uisettings.ui.faq;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.talnelor.gamepadtester.appresources.view.ViewState;

public abstract class FaqState implements ViewState
{

	private FaqState() {}

	public FaqState(DefaultConstructorMarker marker)
	{
		this();
	}


	public static final class Content extends FaqState
	{

		/**
		 * One instance serves every screen, since Content holds no fields.
		 */
		public static final FaqState.Content instance = new FaqState.Content();

		private Content()
		{
			super(null);
		}

	}

}
