/*
 * Routes tag reads and writes by file suffix to the FLAC or MP3 handler, and holds the field
 * mapping between a jaudiotagger Tag and a TagModel that both handlers share. read and writeTag
 * take the suffix from the path with getSuffix, compare it to lowercase "flac" or "mp3" through
 * isMacth, and call ReadFlacFileTag or ReadMp3FileTag. Those handlers call back into setDatas to
 * fill a model, or into overrideTag to copy a model into a tag before saving. Any other suffix
 * makes read return null and writeTag return false.
 */
package com.renmenex.liu.audiotag;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.tag.FieldDataInvalidException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.KeyNotFoundException;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.datatype.Artwork;
import org.jaudiotagger.tag.reference.PictureTypes;

public class ReadFileTag {

	public static final String SUFFIX_FLAC = "flac";
	public static final String SUFFIX_MP3 = "mp3";

	/**
	 * Null, empty and whitespace-only strings all count as blank, so "  " is blank but " a " is
	 * not.
	 */
	public static boolean isBlank(String content) {
		if (content == null) {
			return true;
		}

		if ("".equals(content.trim())) {
			return true;
		}
		return false;
	}

	public static boolean isNotBlank(String content) {
		return !isBlank(content);
	}

	public static String getSuffix(String fileFullName) {
		if (isBlank(fileFullName)) {
			return null;
		}

		// The greedy .* backs up to the last dot that still leaves group 1 something to match, so
		// "E:/01 - This Time.flac" yields "flac"; a path with no dot finds no match and returns
		// null.
		String regEx = "\\w+.*[.](\\w+.)";  
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(fileFullName);
		if (m.find()) {
			String suffix = m.group(1);
			return suffix;
		}
		return null;
	}
	
	/**
	 * Only oldContent is lowercased, so newContent must already be lowercase and non-null: suffix
	 * "FLAC" matches "flac", and a null or blank suffix is false.
	 */
	public static boolean isMacth(String oldContent ,String newContent) {
		if (isBlank(oldContent)) {
			return false;
		}
		
		if (newContent.equals(oldContent.toLowerCase())) {
			return true;
		}
		
		return false;
	}
	
	public static TagModel read(File file) throws Exception {
		if (file == null) {
			return null;
		}

		// Stays null for a suffix other than flac or mp3, and that null is returned.
		TagModel model = null;
		
		//1、读取文件的后缀
		String filePath = file.getPath();
		String suffix = getSuffix(filePath);
		//2、flac文件和mp3文件
		if (isMacth(suffix, SUFFIX_FLAC)) {
			model = ReadFlacFileTag.read(file);
		} else if (isMacth(suffix, SUFFIX_MP3)) {
			model = ReadMp3FileTag.read(file);
		}
		
		return model;
	}

	public static boolean writeTag(TagModel tagModel, File file) throws Exception {
		// Returns false without touching the file for a null model, a null or missing file, or an
		// unsupported suffix; handler errors propagate as exceptions.
		if (tagModel == null) {
			return false;
		}
		
		if (file == null || !file.exists()) {
			return false;
		}

		//1、读取文件的后缀
		String filePath = file.getPath();
		String suffix = getSuffix(filePath);
		//2、flac文件和mp3文件
		if (isMacth(suffix, SUFFIX_FLAC)) {
			return ReadFlacFileTag.writeTag(file, tagModel);
		} else if (isMacth(suffix, SUFFIX_MP3)) {
			return ReadMp3FileTag.writeTag(file, tagModel);
		}
		
		return false;
	}

	
	/**
	 * Copies stream properties from the header, and the first value of each text field from the
	 * tag, into tagModel; nothing is filled if either source is null.
	 */
	public static void setDatas(Tag tag, AudioHeader audioHeader, TagModel tagModel) {
		if (tag == null || audioHeader == null) {
			return ;
		}
		
		if (tagModel == null) {
			tagModel = new TagModel();
		}
		
		tagModel.setBitrate(audioHeader.getBitRateAsNumber());
		tagModel.setDuration(audioHeader.getTrackLength());
		tagModel.setSamplerate(audioHeader.getSampleRate());
		tagModel.setChannels(audioHeader.getChannels());
		
		tagModel.setSongName(tag.getFirst(FieldKey.TITLE));
		tagModel.setAlbumName(tag.getFirst(FieldKey.ALBUM));
		tagModel.setSingerName(tag.getFirst(FieldKey.ARTIST));
		tagModel.setGenre(tag.getFirst(FieldKey.GENRE));
		tagModel.setYear(tag.getFirst(FieldKey.YEAR));
		
		tagModel.setCompose(tag.getFirst(FieldKey.COMPOSER));
		// CONDUCTOR is read into setCommand here and written back from getCommand in overrideTag,
		// so the two mappings must change together.
		tagModel.setCommand(tag.getFirst(FieldKey.CONDUCTOR));
		tagModel.setTrackNo(tag.getFirst(FieldKey.TRACK));
		tagModel.setTrackTotal(tag.getFirst(FieldKey.TRACK_TOTAL));
		tagModel.setDiscNo(tag.getFirst(FieldKey.DISC_NO));
		tagModel.setDiscTotal(tag.getFirst(FieldKey.DISC_TOTAL));
	}

	/**
	 * Only non-blank model fields overwrite the tag, so a blank value keeps what the file already
	 * holds rather than clearing it.
	 */
	public static void overrideTag(Tag tag, TagModel tagModel) throws KeyNotFoundException,
			FieldDataInvalidException {
		if (tag == null || tagModel == null) {
			return ;
		}

		if (isNotBlank(tagModel.getSongName())) {
			tag.setField(FieldKey.TITLE, tagModel.getSongName());
		}
		
		if (isNotBlank(tagModel.getAlbumName())) {
			tag.setField(FieldKey.ALBUM, tagModel.getAlbumName());
		}
		
		if (isNotBlank(tagModel.getSingerName())) {
			tag.setField(FieldKey.ARTIST, tagModel.getSingerName());
		}
		
		if (isNotBlank(tagModel.getGenre())) {
			tag.setField(FieldKey.GENRE, tagModel.getGenre());
		}
		
		if (isNotBlank(tagModel.getYear())) {
			tag.setField(FieldKey.YEAR, tagModel.getYear());
		}
		
		if (isNotBlank(tagModel.getCompose())) {
			tag.setField(FieldKey.COMPOSER, tagModel.getCompose());
		}
		
		if (isNotBlank(tagModel.getCommand())) {
			tag.setField(FieldKey.CONDUCTOR, tagModel.getCommand());
		}
		
		if (isNotBlank(tagModel.getTrackNo())) {
			tag.setField(FieldKey.TRACK, tagModel.getTrackNo());
		}
		
		if (isNotBlank(tagModel.getTrackTotal())) {
			tag.setField(FieldKey.TRACK_TOTAL, tagModel.getTrackTotal());
		}
		
		if (isNotBlank(tagModel.getDiscNo())) {
			tag.setField(FieldKey.DISC_NO, tagModel.getDiscNo());
		}
		
		if (isNotBlank(tagModel.getDiscTotal())) {
			tag.setField(FieldKey.DISC_TOTAL, tagModel.getDiscTotal());
		}
		
		// Artwork is set only when there are image bytes and a non-blank MIME type.
		if (tagModel.getImageData() != null && tagModel.getImageData().length > 0
				&& isNotBlank(tagModel.getImageFormat())) {
			Artwork artwork = new Artwork();
			artwork.setBinaryData(tagModel.getImageData());
			artwork.setMimeType(tagModel.getImageFormat());
			artwork.setPictureType(PictureTypes.DEFAULT_ID);
			tag.setField(artwork);
		}
	}

	/**
	 * Manual check that reads a fixed FLAC path and prints the model, returning quietly if the
	 * file is absent.
	 */
	public static void main(String[] args) throws Exception {
		String path = "E:/01 - This Time.flac";
		File file = new File(path);
		if (!file.exists()) {
			return;
		}

		TagModel model = read(file);
		System.out.println(model);
	}
}
