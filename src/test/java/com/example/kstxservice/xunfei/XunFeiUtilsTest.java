/*
 * Robolectric tests that drive XunFeiUtils.speak through its toggle. The first call starts reading
 * and shows the status view, a second call pauses and hides it, and a third call resumes. Once
 * playback completes, the spoken text is saved to 1.pcm on external storage. Time is moved forward
 * by idling the main looper, which runs the synthesizer's delayed completion. A SharedMemory
 * shadow lets a MemoryFile named by a path be created.
 */
package com.example.kstxservice.xunfei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.SharedMemory;
import android.system.ErrnoException;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSharedMemory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = XunFeiUtilsTest.PathNamedSharedMemory.class)
public class XunFeiUtilsTest {

    /** Robolectric backs a MemoryFile by a temp file named after it, which can't hold the slashes of a path. */
    @Implements(SharedMemory.class)
    public static class PathNamedSharedMemory extends ShadowSharedMemory {
        @Implementation
        protected static FileDescriptor nCreate(String name, int size) throws ErrnoException {
            // Slashes become underscores before Robolectric's own nCreate runs, so a name such as
            // a/1.pcm becomes a_1.pcm.
            return ShadowSharedMemory.nCreate(name.replace('/', '_'), size);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final File saved = new File(Environment.getExternalStorageDirectory(), "1.pcm");

    private void playFor(long seconds) {
        // Advancing the main looper's clock runs every postDelayed callback whose delay has passed
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The stand-in engine's PCM is the text's UTF-16LE bytes. */
    private String savedText() throws Exception {
        return new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_16LE);
    }

    @Test
    public void speakTogglesPauseAndResumeAndSavesAudio() throws Exception {
        XunFeiUtils utils = new XunFeiUtils(context);
        View status = new View(context);
        utils.setPlayStatusView(status);
        // The saved text checked later shows that tags and the nbsp entity are stripped and a
        // 语音朗读： prefix is added.
        utils.speak("<p>老街&nbsp;的<b>春天</b></p>");
        assertEquals("开始语音朗读", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, status.getVisibility());
        // A second call while reading pauses, whatever its text, so the file still holds the first
        // text.
        utils.speak("<p>老街</p>");
        assertEquals("停止语音朗读", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, status.getVisibility());
        playFor(60);
        assertFalse(saved.exists());
        utils.speak("<p>老街</p>");
        assertEquals("继续语音朗读", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, status.getVisibility());
        playFor(60);
        assertEquals(View.GONE, status.getVisibility());
        assertEquals("语音朗读：老街的春天", savedText());
        utils.speak("<p>新城</p>");
        playFor(60);
        assertEquals("语音朗读：新城", savedText());
    }

    @Test
    public void emptyTextLongTextAndDestroy() throws Exception {
        XunFeiUtils utils = new XunFeiUtils(context);
        utils.speak("");
        assertEquals("无内容可以朗读", ShadowToast.getTextOfLatestToast());
        playFor(60);
        assertFalse(saved.exists());

        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 9000; i++) {
            text.append((char) ('a' + i % 26));
        }
        utils.speak(text.toString());
        playFor(600);
        // The 9000 characters come back as the prefix plus only their first 7998, so speak
        // shortens long text.
        assertEquals("语音朗读：" + text.substring(0, 7998), savedText());

        // The delete clears the earlier run's file, so the final check sees only this instance;
        // onDestroy before the looper idles keeps completion from saving.
        saved.delete();
        XunFeiUtils destroyed = new XunFeiUtils(context);
        destroyed.speak("老街");
        destroyed.onDestroy();
        playFor(60);
        assertFalse(saved.exists());
    }
}
