/*
 * Round-trips FLAC tags through AudioTagUtil in three ways: it reads a known fixture, writes a
 * partial TagModel and reads it back, and writes into a file whose tag was deleted. Every test
 * works on a fixture copy inside the rule's temporary folder. The copy helper here is shared with
 * the other test classes.
 */
package com.renmenex.liu.audiotag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.jaudiotagger.audio.AudioFileIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReadFlacFileTagTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Files.copy throws if the target already exists, so each name can be used only once per test
	 * folder.
	 */
	static File copy(TemporaryFolder folder, String fixture, String name) throws Exception {
		File file = new File(folder.getRoot(), name);
		Files.copy(new File("src/test/resources", fixture).toPath(), file.toPath());
		return file;
	}

	@Test
	public void readGivesTagsAndStreamValues() throws Exception {
		TagModel model = AudioTagUtil.readTag(copy(folder, "tagged.flac", "01 - This Time.flac"));

		assertEquals("This Time", model.getSongName());
		assertEquals("Night Roads", model.getAlbumName());
		assertEquals("Ren Liu", model.getSingerName());
		assertEquals("Jazz", model.getGenre());
		assertEquals("2011", model.getYear());
		assertEquals("Ann Berg", model.getCompose());
		assertEquals("Otto Hahn", model.getCommand());
		assertEquals("1", model.getTrackNo());
		assertEquals("12", model.getTrackTotal());
		assertEquals("1", model.getDiscNo());
		assertEquals("2", model.getDiscTotal());
		// Stream values come back as strings: the fixture reads as 8000 and 1 channel, with a
		// duration of 1.
		assertEquals("8000", model.getSamplerate());
		assertEquals("1", model.getChannels());
		assertEquals(1, model.getDuration());
		// Bitrate is only checked to be positive, not to have an exact value.
		assertTrue(model.getBitrate() > 0);
	}

	@Test
	public void writeSetsValuesKeepsBlankFieldsAndStoresArtwork() throws Exception {
		File file = copy(folder, "tagged.flac", "song.flac");
		byte[] cover = Files.readAllBytes(new File("src/test/resources/cover.png").toPath());
		TagModel model = new TagModel();
		model.setSongName("Next Time");
		model.setTrackNo("5");
		model.setImageData(cover);
		model.setImageFormat("image/png");

		assertTrue(AudioTagUtil.writeTag(file, model));

		TagModel read = AudioTagUtil.readTag(file);
		assertEquals("Next Time", read.getSongName());
		assertEquals("5", read.getTrackNo());
		// Album was never set on the model, so reading it back unchanged shows that null fields
		// keep the existing value.
		assertEquals("Night Roads", read.getAlbumName());
		// Artwork is compared byte for byte through jaudiotagger's own tag rather than through
		// TagModel.
		assertArrayEquals(cover, AudioFileIO.read(file).getTag().getFirstArtwork().getBinaryData());
	}

	@Test
	public void writeToATagWithoutCommonFieldsAndNoSongName() throws Exception {
		File file = copy(folder, "tagged.flac", "bare.flac");
		// Deleting the tag first covers a write into a file with no existing fields, with songName
		// left null.
		AudioFileIO.delete(AudioFileIO.read(file));
		TagModel model = new TagModel();
		model.setAlbumName("Cellar");

		assertTrue(AudioTagUtil.writeTag(file, model));
		assertEquals("Cellar", AudioTagUtil.readTag(file).getAlbumName());
	}
}
