/*
 * Abstract Parcelable base for the containers that the view models hold and that activities save
 * into a Bundle.
 */
package ru.talnelor.gamepadtester.appresources.generics;

import android.os.Parcelable;

public abstract class AContainer implements Parcelable {
}
