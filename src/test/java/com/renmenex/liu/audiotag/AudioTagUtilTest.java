/*
 * Checks how AudioTagUtil chooses a reader and when it refuses, and checks the ReadFileTag entry
 * point. The tests use copies of fixtures in a JUnit temporary folder, so the resources never
 * change. readTag picks its reader from the file suffix in any case and returns null for null or
 * unsupported input. writeTag returns false and leaves the bytes alone when it declines.
 */
package com.renmenex.liu.audiotag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AudioTagUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readTagChoosesReaderBySuffixInAnyCase() throws Exception {
		assertNull(AudioTagUtil.readTag(null));
		// FLAC content under an .ogg name still gives null, so the suffix, not the content,
		// decides.
		assertNull(AudioTagUtil.readTag(ReadFlacFileTagTest.copy(folder, "tagged.flac", "song.ogg")));
		File upper = ReadFlacFileTagTest.copy(folder, "tagged.flac", "X.FLAC");
		assertEquals("This Time", AudioTagUtil.readTag(upper).getSongName());
	}

	@Test
	public void writeTagRefusesWithoutTouchingTheFile() throws Exception {
		TagModel model = new TagModel();
		model.setSongName("Other");
		File flac = ReadFlacFileTagTest.copy(folder, "tagged.flac", "song.flac");
		File ogg = ReadFlacFileTagTest.copy(folder, "tagged.flac", "song.ogg");
		byte[] before = Files.readAllBytes(ogg.toPath());

		assertFalse(AudioTagUtil.writeTag(flac, null));
		// A file that does not exist is refused as well.
		assertFalse(AudioTagUtil.writeTag(new File(folder.getRoot(), "missing.flac"), model));
		assertFalse(AudioTagUtil.writeTag(ogg, model));
		assertArrayEquals(before, Files.readAllBytes(flac.toPath()));
		// Both copies come from one fixture, so both are compared against the same before bytes.
		assertArrayEquals(before, Files.readAllBytes(ogg.toPath()));
	}

	@Test
	public void mainPrintsTheSampleFile() throws Exception {
		File sample = new File("E:/01 - This Time.flac");
		// main reads a fixed path, so the fixture is placed there first. The finally block
		// restores System.out and removes the file and its folder even if main throws.
		sample.getParentFile().mkdirs();
		Files.copy(new File("src/test/resources/tagged.flac").toPath(), sample.toPath());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			ReadFileTag.main(new String[0]);
		} finally {
			System.setOut(out);
			sample.delete();
			sample.getParentFile().delete();
		}
		// Only the prefix is checked, since the rest holds stream values and the whole artwork
		// byte list.
		assertTrue(printed.toString().startsWith("TagModel [songName=This Time, albumName=Night Roads"));
	}
}
