/*
 * Loads a FLAC file with jaudiotagger's FlacFileReader. It then either maps the file's header and
 * tag into a new TagModel, or overlays a TagModel onto its tag and rewrites the file with
 * FlacFileWriter.
 */
package com.renmenex.liu.audiotag;

import java.io.File;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.audio.flac.FlacFileReader;
import org.jaudiotagger.audio.flac.FlacFileWriter;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

public class ReadFlacFileTag {

	protected static AudioFile loadFile(File file) throws Exception {
		if (file == null) {
			return null;
		}

		FlacFileReader flacFileReader = new FlacFileReader();
		try {
			return flacFileReader.read(file);
		} catch (Exception e) {
			// Any reader failure is rethrown with the message "load file error" and the original
			// exception as its cause.
			throw new Exception("load file error", e);
		}
	}

	public static TagModel read(File file) throws Exception {
		AudioFile audioFile = loadFile(file);
		if (audioFile == null) {
			return null;
		}

		TagModel tagModel = new TagModel();
		
		AudioHeader audioHeader = audioFile.getAudioHeader();
		Tag flacTag = audioFile.getTag();
		
		ReadFileTag.setDatas(flacTag, audioHeader, tagModel);
		return tagModel;
	}
	
	/**
	 * tagModel must be non-null because its song name is read before overrideTag, and
	 * ReadFileTag.writeTag checks this. Returns true once the write finishes; failures surface as
	 * exceptions.
	 */
	public static boolean writeTag(File file, TagModel tagModel) throws Exception {
		AudioFile audioFile = loadFile(file);
		if (audioFile == null) {
			return false;
		}
		
		Tag flacTag = audioFile.getTag();
		// A tag without common fields gets the model's song name, when it has one, committed to disk
		// before the override, so on that path the file is written twice.
		if (!flacTag.hasCommonFields() && ReadFileTag.isNotBlank(tagModel.getSongName())) {
            flacTag.setField(flacTag.createField(FieldKey.TITLE, tagModel.getSongName()));
            audioFile.commit();
        }
		
		ReadFileTag.overrideTag(flacTag, tagModel);
		FlacFileWriter writer = new FlacFileWriter();
		writer.write(audioFile);
		return true;
	}
}
