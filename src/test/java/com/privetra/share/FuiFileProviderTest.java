package com.privetra.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.OpenableColumns;
import androidx.core.content.FileProvider;
import com.privetra.qinput.Sp;
import com.privetra.qinput.app.InputEntryActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FuiFileProviderTest {

    @Test
    public void theLastRecordingOpensUnderTheRootThatThePathsFileDeclares() throws Exception {
        InputEntryActivity entry = Robolectric.buildActivity(InputEntryActivity.class).setup().get();
        File video = new File(entry.getExternalFilesDir(null), "qinput_record_1.mp4");
        Files.write(video.toPath(), "frames".getBytes());
        ((SharedPreferences) Sp.getInstance(entry).value).edit().putString("last_recording_path", video.getPath()).commit();
        ComponentName player = new ComponentName("com.example.player", "com.example.player.Play");
        shadowOf(entry.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter videos = new IntentFilter(Intent.ACTION_VIEW);
        videos.addCategory(Intent.CATEGORY_DEFAULT);
        videos.addDataType("video/*");
        shadowOf(entry.getPackageManager()).addIntentFilterForActivity(player, videos);

        entry.onViewHistory(null);
        // The started intent is a chooser, and the real view intent sits in its EXTRA_INTENT.
        Intent view = shadowOf(entry).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.privetra.qinput.fileprovider/external_files/qinput_record_1.mp4", view.getData().toString());
        try (Cursor served = entry.getContentResolver().query(view.getData(), null, null, null, null)) {
            served.moveToFirst();
            assertEquals("qinput_record_1.mp4", served.getString(served.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // 6 is the byte length of "frames", the text written above.
            assertEquals(6L, served.getLong(served.getColumnIndex(OpenableColumns.SIZE)));
        }
        // No cache root is declared.
        assertThrows(IllegalArgumentException.class,
                () -> FileProvider.getUriForFile(entry, new File(entry.getCacheDir(), "x.mp4"), "com.privetra.qinput.fileprovider"));
    }
}
