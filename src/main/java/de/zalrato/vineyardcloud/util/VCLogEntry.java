/*
 * Immutable holder for one log line: all three fields are set in the constructor and only read
 * afterwards, and none of them is checked for null.
 */
package de.zalrato.vineyardcloud.util;

/**
 * One entry of the in-memory log: tag, message and level ("i", "e", "w", "d" or "v").
 */
public class VCLogEntry {

	private String tag;
	private String message;
	private String level;

	public VCLogEntry(String tag, String message, String level) {
		this.tag = tag;
		this.message = message;
		this.level = level;
	}

	public String getTag() {
		return tag;
	}

	public String getMessage() {
		return message;
	}

	public String getLevel() {
		return level;
	}
}
