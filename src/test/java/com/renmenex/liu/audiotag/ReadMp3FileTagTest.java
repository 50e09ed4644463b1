/*
 * Covers MP3 reading and writing through AudioTagUtil using two fixtures, one with an ID3v2 tag
 * and one with only an ID3v1 tag. Reading uses the ID3v2 tag when present and falls back to ID3v1.
 * Writing merges the non-null model fields into the tag and adds artwork. It turns an ID3v1-only
 * file into one ID3v2.3 tag.
 */
package com.renmenex.liu.audiotag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.id3.ID3v23Tag;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReadMp3FileTagTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readPrefersId3v2ElseId3v1() throws Exception {
		TagModel model = AudioTagUtil.readTag(ReadFlacFileTagTest.copy(folder, "id3v2.mp3", "blue.mp3"));
		assertEquals("Blue Hour", model.getSongName());
		assertEquals("Harbour", model.getAlbumName());
		assertEquals("Mara Lind", model.getSingerName());
		assertEquals("2009", model.getYear());
		assertEquals("Ann Berg", model.getCompose());
		assertEquals("Otto Hahn", model.getCommand());
		assertEquals("3", model.getTrackNo());
		assertEquals("9", model.getTrackTotal());
		assertEquals("2", model.getDiscNo());
		// Unlike the FLAC test, the MP3 bitrate is checked for an exact value, 8 for this fixture.
		assertEquals(8, model.getBitrate());
		assertEquals("8000", model.getSamplerate());
		assertEquals(1, model.getDuration());

		// For the ID3v1-only fixture the test checks only title, album, year and track.
		model = AudioTagUtil.readTag(ReadFlacFileTagTest.copy(folder, "id3v1.mp3", "old.mp3"));
		assertEquals("Old Tune", model.getSongName());
		assertEquals("Attic", model.getAlbumName());
		assertEquals("1999", model.getYear());
		assertEquals("4", model.getTrackNo());
	}

	@Test
	public void writeSetsValuesKeepsBlankFieldsAndStoresArtwork() throws Exception {
		File file = ReadFlacFileTagTest.copy(folder, "id3v2.mp3", "blue.mp3");
		byte[] cover = Files.readAllBytes(new File("src/test/resources/cover.png").toPath());
		TagModel model = new TagModel();
		model.setSongName("Red Hour");
		model.setGenre("Jazz");
		model.setImageData(cover);
		model.setImageFormat("image/png");

		assertTrue(AudioTagUtil.writeTag(file, model));

		TagModel read = AudioTagUtil.readTag(file);
		assertEquals("Red Hour", read.getSongName());
		assertEquals("Jazz", read.getGenre());
		// Album was left null on the model, so it keeping the fixture's value shows that blank
		// fields are not overwritten.
		assertEquals("Harbour", read.getAlbumName());
		assertArrayEquals(cover, AudioFileIO.read(file).getTag().getFirstArtwork().getBinaryData());
	}

	@Test
	public void writeReplacesAnId3v1OnlyTagWithId3v2() throws Exception {
		File file = ReadFlacFileTagTest.copy(folder, "id3v1.mp3", "old.mp3");
		TagModel model = new TagModel();
		model.setSongName("New Tune");
		model.setAlbumName("Cellar");
		model.setImageData(Files.readAllBytes(new File("src/test/resources/cover.png").toPath()));
		model.setImageFormat("image/png");

		assertTrue(AudioTagUtil.writeTag(file, model));

		// MP3File is opened after writeTag returns, so it sees the file as saved.
		MP3File mp3 = new MP3File(file);
		// The old ID3v1 tag is removed, and the tag that remains must be exactly an ID3v23Tag, not
		// just any ID3v2 version.
		assertFalse(mp3.hasID3v1Tag());
		assertTrue(mp3.getID3v2Tag() instanceof ID3v23Tag);
		TagModel read = AudioTagUtil.readTag(file);
		assertEquals("New Tune", read.getSongName());
		assertEquals("Cellar", read.getAlbumName());
		// The ID3v1 source had no artwork, so a list of exactly one shows the cover was added
		// once.
		assertEquals(1, mp3.getID3v2Tag().getArtworkList().size());
	}
}
