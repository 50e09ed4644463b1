/*
 * Loads an MP3 file with jaudiotagger's MP3FileReader and maps between its ID3 tags and a
 * TagModel. Reading prefers the ID3v2 tag over ID3v1. Writing drops ID3v1, overlays the model on
 * an ID3v2 tag and saves the file with MP3FileWriter.
 */
package com.renmenex.liu.audiotag;

import java.io.File;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.mp3.MP3AudioHeader;
import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.audio.mp3.MP3FileReader;
import org.jaudiotagger.audio.mp3.MP3FileWriter;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.id3.AbstractID3v2Tag;
import org.jaudiotagger.tag.id3.ID3v1Tag;
import org.jaudiotagger.tag.id3.ID3v23Tag;

public class ReadMp3FileTag {

	protected static AudioFile loadFile(File file) throws Exception {
		if (file == null) {
			return null;
		}

		MP3FileReader mp3FileReader = new MP3FileReader();
		try {
			return mp3FileReader.read(file);
		} catch (Exception e) {
			throw new Exception("load file error", e);
		}
	}

	public static TagModel read(File file) throws Exception {
		MP3File audioFile = (MP3File) loadFile(file);
		if (audioFile == null) {
			return null;
		}

		TagModel tagModel = new TagModel();
		
		MP3AudioHeader mp3AudioHeader = audioFile.getMP3AudioHeader();

		// With no ID3 tag at all, setDatas is never called, so the returned model is empty, header
		// values included.
		if (audioFile.hasID3v2Tag()) {
			AbstractID3v2Tag tag = audioFile.getID3v2Tag();
			ReadFileTag.setDatas(tag, mp3AudioHeader, tagModel);
		} else if (audioFile.hasID3v1Tag()) {
			ID3v1Tag tag = audioFile.getID3v1Tag();
			ReadFileTag.setDatas(tag, mp3AudioHeader, tagModel);
		}
		return tagModel;
	}

	public static boolean writeTag(File file, TagModel tagModel) throws Exception {
		MP3File audioFile = (MP3File) loadFile(file);
		if (audioFile == null) {
			return false;
		}
		
		Tag tag = null;
		// Any ID3v1 tag is removed from the file; an existing ID3v2 tag is then the one updated,
		// and a new ID3v2.3 tag is used when there is none.
		if (audioFile.hasID3v1Tag()) {
			audioFile.delete(audioFile.getID3v1Tag());
		}
		
		if (audioFile.hasID3v2Tag()) {
			tag = audioFile.getID3v2Tag();
		}
		
		if (tag == null) {
			tag = new ID3v23Tag();
		} else {
			// Existing artwork is cleared first, so after the write the file holds only the
			// model's image, or none when the model has no image data.
			tag.deleteArtworkField();
		}

		ReadFileTag.overrideTag(tag, tagModel);
		// The tag, new or updated, is attached to the file before writing so that the writer saves
		// it.
		audioFile.setTag(tag);
		MP3FileWriter writer = new MP3FileWriter();
		writer.write(audioFile);
		return true;
	}
}
