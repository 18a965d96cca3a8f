/*
 * Opens FileEditorActivity on a real file and checks that a storage write permission request is
 * made by the time setup is done. The file is written into the app's files folder, and its path is
 * passed as the "filepath" extra together with a "title". The test then reads the last permission
 * request Robolectric recorded, expecting request code 770 and exactly one permission.
 */
package ru.talnelor.gamepadtester.ui.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileEditorPermissionTest {
    @Test
    public void openingAFileAsksForStorageWriteAccess() throws Exception {
        File layout = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pad.kl");
        Files.write(layout.toPath(), "key 304 BUTTON_A\n".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileEditorActivity.class)
                .putExtra("title", "pad").putExtra("filepath", layout.getAbsolutePath());
        FileEditorActivity activity = Robolectric.buildActivity(FileEditorActivity.class, intent).setup().get();
        // Idling runs any request posted after creation; reading the request before this could
        // find none.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(770, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }
}
