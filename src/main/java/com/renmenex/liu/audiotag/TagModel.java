/*
 * Holds one audio file's tag text, stream properties and embedded artwork as plain mutable fields.
 * AudioTagUtil.readTag fills it, and AudioTagUtil.writeTag takes it. Track, disc, year, sample
 * rate and channel values stay strings, while only bitrate and duration are numbers. The tests
 * show that a field left null before a write keeps the value already in the file.
 */
package com.renmenex.liu.audiotag;

import java.util.Arrays;

public class TagModel {

	private String songName;
	private String albumName;
	private String singerName;
	private String genre;
	private String year;
	private String compose;
	private String command;
	/**
	 * Kept apart from trackTotal, so a write can set one without the other; the FLAC fixture reads
	 * back as trackNo "1" and trackTotal "12".
	 */
	private String trackNo;
	private String trackTotal;
	private String discNo;
	private String discTotal;
	/**
	 * A primitive starts at zero and cannot be null, so an unset bitrate looks the same as a zero
	 * one; the same holds for duration.
	 */
	private long bitrate;
	private int duration;
	private String samplerate;
	private String channels;
	/**
	 * The setter stores the caller's array and the getter returns it, with no copy, so changing
	 * the array after setImageData changes what a later write sees. imageFormat goes with it,
	 * given as a MIME type such as image/png in the tests.
	 */
	private byte[] imageData;
	private String imageFormat;

	public String getSongName() {
		return songName;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getSingerName() {
		return singerName;
	}

	public void setSingerName(String singerName) {
		this.singerName = singerName;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getCompose() {
		return compose;
	}

	public void setCompose(String compose) {
		this.compose = compose;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getTrackNo() {
		return trackNo;
	}

	public void setTrackNo(String trackNo) {
		this.trackNo = trackNo;
	}

	public String getTrackTotal() {
		return trackTotal;
	}

	public void setTrackTotal(String trackTotal) {
		this.trackTotal = trackTotal;
	}

	public String getDiscNo() {
		return discNo;
	}

	public void setDiscNo(String discNo) {
		this.discNo = discNo;
	}

	public String getDiscTotal() {
		return discTotal;
	}

	public void setDiscTotal(String discTotal) {
		this.discTotal = discTotal;
	}

	public long getBitrate() {
		return bitrate;
	}

	public void setBitrate(long bitrate) {
		this.bitrate = bitrate;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getSamplerate() {
		return samplerate;
	}

	public void setSamplerate(String samplerate) {
		this.samplerate = samplerate;
	}

	public String getChannels() {
		return channels;
	}

	public void setChannels(String channels) {
		this.channels = channels;
	}

	public byte[] getImageData() {
		return imageData;
	}

	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}

	public String getImageFormat() {
		return imageFormat;
	}

	public void setImageFormat(String imageFormat) {
		this.imageFormat = imageFormat;
	}

	@Override
	public String toString() {
		// Arrays.toString lists every artwork byte, so a model with a cover prints a very long
		// string, and a null array prints as null. ReadFileTag's printed output starts with this
		// field order.
		return "TagModel [songName=" + songName + ", albumName=" + albumName + ", singerName=" + singerName
				+ ", genre=" + genre + ", year=" + year + ", compose=" + compose
				+ ", command=" + command + ", trackNo=" + trackNo + ", trackTotal=" + trackTotal
				+ ", discNo=" + discNo + ", discTotal=" + discTotal + ", bitrate=" + bitrate
				+ ", duration=" + duration + ", samplerate=" + samplerate + ", channels=" + channels
				+ ", imageData=" + Arrays.toString(imageData) + ", imageFormat=" + imageFormat + "]";
	}
}
