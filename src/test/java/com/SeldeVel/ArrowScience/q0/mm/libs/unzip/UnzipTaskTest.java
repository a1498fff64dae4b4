/*
 * Exercises UnzipTask on small archives built in a JUnit temporary folder. unzip() runs on the
 * calling thread and returns whether every entry succeeded, while the listener callbacks are
 * posted to the main looper and show up only after the test idles it. The cases cover progress
 * counting, an entry whose path climbs out of the target, a non-ASCII name, and the folder chosen
 * when no target is given.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.unzip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnzipTaskTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unzipsOnAWorkerAndTellsTheListenerOnTheMainThread() throws Exception {
        File zip = tmp.newFile("res.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Three entries: a directory, a file inside it, and one whose ../ path points outside
            // the target, which accounts for the single expected failure.
            out.putNextEntry(new ZipEntry("sub/"));
            out.putNextEntry(new ZipEntry("sub/a.txt"));
            out.write("hello".getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write("x".getBytes("UTF-8"));
        }
        File dir = new File(tmp.getRoot(), "out");
        final List<String> events = new ArrayList<String>();
        UnzipListener listener = new UnzipListener() {
            public void onStart() { events.add("start"); }
            public void onProgress(int progress) { events.add("progress " + progress); }
            public void onFinish(int entryCount, int failCount) { events.add("finish " + entryCount + " " + failCount); }
            public void onError() { events.add("error"); }
        };
        final UnzipTask task = new UnzipTask(zip, dir.getPath(), listener, true);
        final boolean[] result = new boolean[1];
        // The unzip runs on its own thread, so the empty event list after join shows that no
        // callback ran on that thread.
        Thread worker = new Thread() {
            public void run() { result[0] = task.unzip(); }
        };
        worker.start();
        worker.join();
        assertEquals(0, events.size());
        shadowOf(Looper.getMainLooper()).idle();

        // Progress is entries done over 3 in whole percent: 1*100/3 gives 33, 2*100/3 gives 66 and
        // 3/3 gives 100; finish reports 3 entries and 1 failure.
        assertEquals("[start, progress 33, progress 66, progress 100, finish 3 1]", events.toString());
        assertFalse(result[0]);
        assertEquals("hello", new String(Files.readAllBytes(new File(dir, "sub/a.txt").toPath()), "UTF-8"));
        // The ../ entry would have landed in the temp root, one level above out, so its absence
        // shows nothing was written outside the target.
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
    }

    private File zipOf(String name, String entry) throws Exception {
        File zip = tmp.newFile(name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(entry));
            out.write("hi".getBytes("UTF-8"));
        }
        return zip;
    }

    @Test
    public void aNonAsciiEntryKeepsItsName() throws Exception {
        File dir = new File(tmp.getRoot(), "out");
        // ZipOutputStream stores the entry name in UTF-8, and the file must appear under that
        // exact name.
        assertTrue(new UnzipTask(zipOf("res.zip", "说明.txt"), dir.getPath()).unzip());
        assertTrue(new File(dir, "说明.txt").exists());
    }

    /** With no target given, a zip named ".res.zip" or "res" leaves its folder and itself in place. */
    @Test
    public void aZipWithNoNameBeforeItsFirstDotLeavesItsFolder() throws Exception {
        File other = tmp.newFile("other.txt");
        File dotted = zipOf(".res.zip", "a.txt");
        File plain = zipOf("res", "a.txt");
        // With a null target, UnzipTask derives a folder from the zip's name; neither name gives
        // anything before a first dot, and the check that follows shows the sibling file and both
        // zips survive.
        assertTrue(new UnzipTask(dotted, null).unzip());
        assertTrue(new UnzipTask(plain, null).unzip());
        assertTrue(other.exists() && dotted.exists() && plain.exists());
    }
}
