package ru.talnelor.gamepadtester.databinding3;

import ru.talnelor.gamepadtester.R;

public final class StyleIds {
    public static final int AlertDialogSettings = R.style.AlertDialogSettings;

    private StyleIds() {
    }
}
