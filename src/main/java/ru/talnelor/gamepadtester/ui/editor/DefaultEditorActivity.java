/*
 * Uses EditorBaseActivity unchanged, with the target file derived from the intent's vid_pid.
 */
package ru.talnelor.gamepadtester.ui.editor;

public class DefaultEditorActivity extends EditorBaseActivity {
}
